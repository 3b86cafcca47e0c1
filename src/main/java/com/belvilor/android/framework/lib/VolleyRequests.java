package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The Volley request the wrappers send: form params on POST, body parsed on the network thread.
 */
abstract class VolleyRequests<T> extends Request<T> {

	/** Turns the body into the result; throws on a body it cannot read. */
	interface Parser<T> {
		T parse(String body) throws Exception;
	}

	/** Receives the result or the error on the main thread. */
	interface Callback<T> {
		void onResult(T result);

		void onFailure(VolleyError error);
	}

	static <T> Request<T> create(int method, String url, final ArrayMap<String, String> params,
			final Parser<T> parser, final Callback<T> callback) {
		Request<T> request = new VolleyRequests<T>(method, url, callback) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			protected Response<T> parseNetworkResponse(NetworkResponse response) {
				try {
					String body = new String(response.data, charset(response));
					return Response.success(parser.parse(body), HttpHeaderParser.parseCacheHeaders(response));
				} catch (Exception e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(T result) {
				callback.onResult(result);
			}
		};
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
		return request;
	}

	private VolleyRequests(int method, String url, final Callback<T> callback) {
		super(method, url, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onFailure(error);
			}
		});
	}

	private static String charset(NetworkResponse response) throws UnsupportedEncodingException {
		return HttpHeaderParser.parseCharset(response.headers, "UTF-8");
	}

	/** HTTP status of an error, -1 without a response. */
	static int code(VolleyError error) {
		return error.networkResponse == null ? -1 : error.networkResponse.statusCode;
	}
}
