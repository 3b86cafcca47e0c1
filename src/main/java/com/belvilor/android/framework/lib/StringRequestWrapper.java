package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * A request whose answer is handed on as text, on the main thread.
 */
public abstract class StringRequestWrapper {

	public StringRequestWrapper() {
	}

	/** The request URL (before server_url rewriting). */
	protected abstract String generalUrl();

	/** code: the HTTP status, or -1 without an answer. */
	protected abstract void onError(int code, VolleyError error);

	/** The server refused the request (401 or 403). */
	protected abstract void onAuthFailure(int code);

	/** The answer; by default handed to onSuccess(Object). */
	protected void onSuccess(String response) {
		onSuccess((Object) response);
	}

	/** The answer (a String) for subclasses that take it as an Object. */
	protected void onSuccess(Object response) {
	}

	/** Called just before the request is sent. */
	protected void onPreExecute() {
	}

	/** Form body of a POST. */
	protected ArrayMap<String, String> getPostParams() {
		return null;
	}

	/** Sends with a Volley Request.Method. */
	public void start(int method) {
		onPreExecute();
		ArrayMap<String, String> params = method == Request.Method.POST ? getPostParams() : null;
		RequestService.getInstance().add(VolleyRequests.create(method, RequestService.rewrite(generalUrl()), params,
				new VolleyRequests.Parser<String>() {
					@Override
					public String parse(String body) {
						return body;
					}
				}, new VolleyRequests.Callback<String>() {
					@Override
					public void onResult(String result) {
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
