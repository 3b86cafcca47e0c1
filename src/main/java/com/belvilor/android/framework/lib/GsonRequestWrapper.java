package com.belvilor.android.framework.lib;

import com.android.volley.Request;
import com.belvilor.android.framework.utils.JsonUtil;
import com.google.gson.JsonParseException;

/**
 * A request whose JSON answer is read into a content class (only @Expose fields).
 */
public abstract class GsonRequestWrapper<T> extends RequestWrapper<T> {

	private Class<? extends T> cls;

	/** The parsed answer. */
	protected abstract void onSuccess(T content);

	/** Sends with a Volley Request.Method. */
	public void start(int method, Class<T> cls) {
		this.cls = cls;
		send(method);
	}

	/** Sends a GET. */
	public void start(Class<? extends T> cls) {
		this.cls = cls;
		send(Request.Method.GET);
	}

	@Override
	T parse(String body) {
		T content = JsonUtil.fromJson(body, cls);
		// A null result is thrown as a parse error, so onSuccess never gets null; the error
		// listener then reports code -1.
		if (content == null) {
			throw new JsonParseException("empty answer");
		}
		return content;
	}

	@Override
	void deliver(T content) {
		onSuccess(content);
	}
}
