/*
 * Writes debug and error lines to logcat under one fixed tag; String.valueOf turns a null message
 * into the text "null".
 */
package com.belvilor.android.framework.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtil {

	private static final String TAG = "waqu";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
