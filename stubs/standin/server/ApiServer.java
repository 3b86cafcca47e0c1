// Stand-in for the app's API server: a local HTTP server (the JDK's com.sun.net.httpserver) on the
// loopback address that answers the app's requests from the data set shipped beside this file
// (data.json, media/, img/), keeping likes, subscriptions, users and the requests it got in memory.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The API server stand-in: JSON endpoints (see Api), media, images, topic icons and the promo page. */
public class ApiServer {
	/** The data set's folder, relative to the working directory (the project root). */
	static final String DIR = "stubs/standin/server/";
	/** The promo web page served at /rp/hot. */
	private static final String HOT = "<html><head><title>Hot recipes</title></head><body><h1>Hot recipes</h1>"
			+ "<p>This week's most watched: Mapo Tofu, Braised Pork Belly, Chocolate Chip Cookies.</p></body></html>";

	private final HttpServer http;
	private final String base;
	private final Api api;
	private final List<Map.Entry<String, Map<String, String>>> history = new ArrayList<>();

	/** Starts the server on 127.0.0.1 at a free port, loaded with the shipped data set. */
	public static ApiServer start() throws IOException {
		return new ApiServer();
	}

	private ApiServer() throws IOException {
		InetAddress lo = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
		base = "http://" + lo.getHostAddress() + ":" + http.getAddress().getPort();
		api = new Api(base, new String(Files.readAllBytes(Paths.get(DIR, "data.json")), StandardCharsets.UTF_8));
		http.createContext("/", this::handle);
		http.start();
	}

	/** e.g. "http://127.0.0.1:41234" */
	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	/** The query and form parameters of every request received so far on this path, oldest first. */
	public synchronized List<Map<String, String>> requests(String path) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map.Entry<String, Map<String, String>> r : history) {
			if (r.getKey().equals(path)) {
				list.add(r.getValue());
			}
		}
		return list;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		Map<String, String> p = new LinkedHashMap<>();
		params(ex.getRequestURI().getRawQuery(), p);
		params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
		byte[] out;
		int code = 200;
		try {
			synchronized (this) {
				history.add(new AbstractMap.SimpleEntry<>(path, p));
				if (path.startsWith("/media/") || path.startsWith("/img/")) {
					out = file(path.substring(1));
					type = path.startsWith("/img/") ? "image/png" : "video/mp4";
				} else if (path.startsWith("/topics/icon/")) {
					out = file("img/icon.png");
					type = "image/png";
				} else if (path.equals("/rp/hot")) {
					out = HOT.getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else {
					String json = api.answer(path, p);
					out = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
				}
			}
			if (out == null) {
				throw new Api.Fail(404);
			}
		} catch (Api.Fail f) {
			code = f.code;
			out = ("{\"success\":false,\"error\":" + code + "}").getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		} catch (RuntimeException e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(out);
		}
	}

	/** A file of the data set, or null when missing. */
	private static byte[] file(String rel) throws IOException {
		Path f = Paths.get(DIR, rel);
		return !Files.isRegularFile(f) ? null : Files.readAllBytes(f);
	}

	/** Adds the pairs of a query string or form body to p. */
	private static void params(String s, Map<String, String> p) {
		if (s == null || s.startsWith("{")) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (!kv.isEmpty()) {
				p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}
}
