package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query params of a request, in the order put; a null value is sent empty.
 */
public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null value becomes an empty string, so the key is still sent.
		params.put(key, value == null ? "" : value);
	}

	public void put(String key, int value) {
		params.put(key, String.valueOf(value));
	}

	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * build, create and getParams all return the same live map, so later puts show through.
	 */
	public Map<String, String> build() {
		return params;
	}

	public Map<String, String> create() {
		return params;
	}
}
