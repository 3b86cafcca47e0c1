package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.utils.JsonUtil;

/**
 * A request whose JSON answer is read into a content class (only @Expose fields). Subclasses give
 * the URL and the POST params; the answer comes back on the main thread.
 */
public abstract class GsonRequestWrapper<T> {

	public GsonRequestWrapper() {
	}

	/** The request URL (before server_url rewriting). */
	protected abstract String generalUrl();

	/** The parsed answer. */
	protected abstract void onSuccess(T content);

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

	/** Sends with a Volley Request.Method. */
	public void start(int method, Class<T> cls) {
		send(method, cls);
	}

	/** Sends a GET. */
	public void start(Class<? extends T> cls) {
		send(Request.Method.GET, cls);
	}

	private void send(int method, final Class<? extends T> cls) {
		onPreExecute();
		ArrayMap<String, String> params = method == Request.Method.POST ? getPostParams() : null;
		RequestService.getInstance().add(VolleyRequests.create(method, RequestService.rewrite(generalUrl()), params,
				new VolleyRequests.Parser<T>() {
					@Override
					public T parse(String body) {
						T content = JsonUtil.fromJson(body, cls);
						if (content == null) {
							throw new com.google.gson.JsonParseException("empty answer");
						}
						return content;
					}
				}, new VolleyRequests.Callback<T>() {
					@Override
					public void onResult(T result) {
						onSuccess(result);
					}

					@Override
					public void onFailure(VolleyError error) {
						int code = VolleyRequests.code(error);
						if (code == 401 || code == 403) {
							onAuthFailure(code);
						} else {
							onError(code, error);
						}
					}
				}));
	}
}
