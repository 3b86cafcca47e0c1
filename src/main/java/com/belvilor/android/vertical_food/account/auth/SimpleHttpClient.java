/*
 * Builds an Apache DefaultHttpClient with fixed timeouts, up to three retries, and http and https
 * schemes on ports 80 and 443. The https scheme uses MSSLSocketFactory, which takes its sockets
 * from a TLS SSLContext initialized with the platform default key and trust managers, and checks
 * host names with the browser-compatible verifier. If building that factory throws, the library's
 * default SSLSocketFactory is used instead and the error is only logged.
 */
package com.belvilor.android.vertical_food.account.auth;

import com.belvilor.android.framework.utils.LogUtil;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SimpleHttpClient {

    private static final int CONNECTION_TIMEOUT = 1000 * 25;// 连接超时限制 25 秒

    private static final int SO_SOCKET_TIMEOUT = 1000 * 120;// 读取超时限制 120 秒

    private static final int RETRY_COUNT = 3;// 重连次数

    /**
     * 创建client
     */
    public DefaultHttpClient prepare() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_SOCKET_TIMEOUT);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", getSSLSocketFactory(), 443));
        // ThreadSafeClientConnManager pools connections, so one client can serve requests from
        // several threads at once.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
        DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
        // The true flag lets DefaultHttpRequestRetryHandler retry even requests that were already
        // sent, up to RETRY_COUNT times.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(RETRY_COUNT, true));
        return httpClient;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        // The default factory is what this method returns if any step below throws.
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments gives an empty keystore. It is only handed to the
            // superclass constructor, while the sockets themselves come from sslContext.
            trustStore.load(null, null);
            sf = new MSSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return sf;
    }

    public class MSSLSocketFactory extends SSLSocketFactory {

        /**
         * Field initializers run before the constructor body, so sslContext exists when init is
         * called. getInstance can throw NoSuchAlgorithmException, which the constructor declares.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MSSLSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            // null trust managers select the platform's default certificate checks
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // layered sockets skip connectSocket, so the host name is checked here
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Unconnected socket from the same TLS context; connecting it is left to the base
            // class.
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
