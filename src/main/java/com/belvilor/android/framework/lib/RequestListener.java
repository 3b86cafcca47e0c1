package com.belvilor.android.framework.lib;

/**
 * Answer of a plain request: the HTTP status (-1 without an answer) and the body.
 */
public abstract class RequestListener {

	/**
	 * stateCode comes first; -1 means no HTTP answer came.
	 */
	public abstract void onComplete(int stateCode, String response);
}
