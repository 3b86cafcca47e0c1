package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Appends encoded query params to a URL.
 */
public class UrlBuilder {

	/** url + "?" (or "&" when it has a query) + k=v&...; the url alone when there are no params. */
	public static String build(Map<String, String> params, String url) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public static String buildUrl(Map<String, String> params, String url) {
		return build(params, url);
	}

	public static String append(Map<String, String> params, String url) {
		return build(params, url);
	}
}
