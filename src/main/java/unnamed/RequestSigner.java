/*
 * Adds the current time in milliseconds under "ts", then sorts the entries by key through a
 * TreeMap. Each pair except "sign" is joined as k=v&, trailing & included. The MD5 of those UTF-8
 * bytes is stored as two-digit lowercase hex under "sign".
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a POST body: adds "ts" (ms) and "sign", the MD5 hex of the sorted k=v pairs.
 */
public class RequestSigner {

	public static void sign(ArrayMap<String, String> params) {
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!"sign".equals(e.getKey())) {
				sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			params.put("sign", hex.toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
