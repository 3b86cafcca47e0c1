/*
 * Callback for one authorization attempt: user data on success, an integer error code on failure.
 */
package com.belvilor.android.vertical_food.account.auth;

public interface OnAuthListener {

	public void authSuccess(AuthUserInfo userInfo);

	public void authFail(int errorType);
}
