/*
 * Picks a third-party login provider from a type code and runs its authorization, passing the
 * outcome to the caller's listener. createAuth maps "01", "02" and "03" to the Tencent, Weixin and
 * Sina providers and throws IllegalArgumentException for any other code. auth wraps the caller's
 * listener so that a null one is tolerated.
 */
package com.belvilor.android.vertical_food.account.auth;

import android.app.Activity;

import com.belvilor.android.vertical_food.account.auth.thirdparty.SinaAuth;
import com.belvilor.android.vertical_food.account.auth.thirdparty.TencentAuth;
import com.belvilor.android.vertical_food.account.auth.thirdparty.WeixinAuth;

public class AuthHandler {

	public void auth(final Activity activity, String type, final OnAuthListener listener) {

		IAuth auth = createAuth(activity, type);
		// The wrapper checks for a null listener, so a caller may pass null and results are
		// dropped instead of throwing.
		auth.auth(activity, new OnAuthListener() {

			@Override
			public void authSuccess(AuthUserInfo userInfo) {
				if (listener != null) {
					listener.authSuccess(userInfo);
				}
			}

			@Override
			public void authFail(int errorCode) {
				if (listener != null) {
					listener.authFail(errorCode);
				}
			}
		});
	}

	public IAuth createAuth(Activity activity, String type) {

		IAuth auth = null;
		// equals is called on the literal, so a null type falls through to the exception branch
		// rather than throwing NullPointerException.
		if ("01".equals(type)) {
			auth = TencentAuth.getInstance();
		} else if ("03".equals(type)) {
			auth = SinaAuth.getInstance();
		} else if ("02".equals(type)) {
			auth = WeixinAuth.getInstance();
		} else {
			throw new IllegalArgumentException("auth type error!!!");
		}
		return auth;
	}
}
