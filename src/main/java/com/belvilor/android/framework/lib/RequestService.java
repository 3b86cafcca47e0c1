package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * All network of the app: one Volley queue and blocking get/post. Every URL goes through
 * {@link #rewrite(String)}.
 */
public class RequestService {

	/** Common preference naming the server that takes every request (e.g. http://127.0.0.1:8080). */
	public static final String KEY_SERVER_URL = "server_url";

	private static RequestService instance;

	private Application app;
	private RequestQueue queue;

	public static synchronized RequestService getInstance() {
		if (instance == null) {
			instance = new RequestService();
		}
		return instance;
	}

	/** The request queue of the running app. */
	public synchronized RequestQueue getQueue() {
		// A queue belongs to the app instance it was made for; when the instance changes, the old
		// queue is stopped and a new one started.
		if (queue == null || app != Application.getInstance()) {
			if (queue != null) {
				queue.stop();
			}
			app = Application.getInstance();
			// NoCache: every request goes to the network.
			queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			queue.start();
		}
		return queue;
	}

	public <T> Request<T> add(Request<T> request) {
		return getQueue().add(request);
	}

	/**
	 * The URL with its scheme, host and port replaced by the server_url preference; unchanged
	 * when that is not set.
	 */
	public static String rewrite(String url) {
		String base = PrefsUtil.getCommonStringPrefs(KEY_SERVER_URL, null);
		if (url == null || StringUtil.isNull(base)) {
			return url;
		}
		return url.replaceFirst("^\\w+://[^/?#]*", Matcher.quoteReplacement(base.replaceFirst("/$", "")));
	}

	/** GET on the calling thread; the body, or null on failure. */
	public String getSync(String url) {
		return text(load(url, null));
	}

	/** Form POST on the calling thread; the body, or null on failure. */
	public String postSync(String url, ArrayMap<String, String> params) {
		return text(load(url, encode(params)));
	}

	/** Form encoding of the params; null values are left out. */
	public static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Skipped rather than sent as a value; an empty map gives an empty string.
				if (e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static String text(byte[] body) {
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}

	/** GET, or a form POST when form is given, on the calling thread; the body, or null on failure. */
	public static byte[] load(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(rewrite(url)).openConnection();
			// 10 s for connect and 10 s for read; a timeout lands in the catch and returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// Any status outside 200–299 gives null, just like a network failure; the body of such
			// an answer is not read.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Stops at end of stream, when read returns -1.
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toByteArray();
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		} finally {
			// Runs after an early null return or an exception too.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
