package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * What the request wrappers share: subclasses give the URL and the POST params; the body is read on
 * the network thread and the answer comes back on the main thread.
 */
abstract class RequestWrapper<T> {

	/** The request URL (before server_url rewriting). */
	protected abstract String generalUrl();

	/** code: the HTTP status, or -1 without an answer or when the answer cannot be read. */
	protected abstract void onError(int code, VolleyError error);

	/** The server refused the request (401 or 403). */
	protected abstract void onAuthFailure(int code);

	/** Called just before the request is sent. */
	protected void onPreExecute() {
	}

	/** Form body of a POST. */
	protected ArrayMap<String, String> getPostParams() {
		return null;
	}

	/** Turns the body into the result; throws on a body it cannot read. */
	abstract T parse(String body) throws Exception;

	/** Hands the result on. */
	abstract void deliver(T result);

	/** Sends with a Volley Request.Method. */
	void send(int method) {
		// Runs on the caller's thread, before the request is queued.
		onPreExecute();
		// Only POST sends the form params; other methods send none, even when getPostParams
		// returns some.
		final ArrayMap<String, String> params = method == Request.Method.POST ? getPostParams() : null;
		// The URL is rewritten once, here, when the request is built.
		Request<T> request = new Request<T>(method, RequestService.rewrite(generalUrl()), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Without a networkResponse (timeout, no connection, parse error) the code is -1.
				int code = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
				// 401 and 403 go only to onAuthFailure, never to onError.
				if (code == 401 || code == 403) {
					onAuthFailure(code);
				} else {
					onError(code, error);
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}

			@Override
			protected Response<T> parseNetworkResponse(NetworkResponse response) {
				try {
					// The charset is taken from Content-Type; UTF-8 when the header names none.
					String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					return Response.success(parse(body), HttpHeaderParser.parseCacheHeaders(response));
				} catch (Exception e) {
					// Any parse failure becomes a ParseError and reaches onError with code -1.
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(T result) {
				deliver(result);
			}
		};
		request.setShouldCache(false);
		// 10 s timeout and 0 retries, so a failed request is reported once and not resent.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
		RequestService.getInstance().add(request);
	}
}
