package unnamed;

import com.belvilor.android.framework.lib.RequestService;

import java.util.Map;

/**
 * Appends encoded query params to a URL.
 */
public class UrlBuilder {

	/** url + "?" (or "&" when it has a query) + k=v&...; the url alone when there are no params. */
	public static String build(Map<String, String> params, String url) {
		if (params.isEmpty()) {
			return url;
		}
		// With a url that already has a query, such as "a.json?x=1", the params join with "&"
		// instead of a second "?".
		return url + (url.indexOf('?') < 0 ? '?' : '&') + RequestService.encode(params);
	}

	public static String buildUrl(Map<String, String> params, String url) {
		return build(params, url);
	}

	public static String append(Map<String, String> params, String url) {
		return build(params, url);
	}
}
