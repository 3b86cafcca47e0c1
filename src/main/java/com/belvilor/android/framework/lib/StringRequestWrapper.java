package com.belvilor.android.framework.lib;

/**
 * A request whose answer is handed on as text.
 */
public abstract class StringRequestWrapper extends RequestWrapper<String> {

	/** The answer; by default handed to onSuccess(Object). */
	protected void onSuccess(String response) {
		// The cast picks the Object overload; without it this method would call itself without
		// end.
		onSuccess((Object) response);
	}

	/** The answer (a String) for subclasses that take it as an Object. */
	protected void onSuccess(Object response) {
	}

	/** Sends with a Volley Request.Method. */
	public void start(int method) {
		send(method);
	}

	@Override
	String parse(String body) {
		return body;
	}

	@Override
	void deliver(String response) {
		onSuccess(response);
	}
}
