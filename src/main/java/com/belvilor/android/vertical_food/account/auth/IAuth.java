/*
 * Contract for a third-party provider: auth starts authorization from an Activity and reports
 * through OnAuthListener, and unAuth undoes it.
 */
package com.belvilor.android.vertical_food.account.auth;

import android.app.Activity;

public interface IAuth {

	/**
	 * Error codes defined for providers, numbered from 100.
	 */
	public static final int DATA_ERROR = 100;
	public static final int DATA_ID_EMPTY = 101;
	public static final int DATA_USER_INFO_ERROR = 102;

	public void auth(Activity activity, OnAuthListener listener);

	public void unAuth();
}
