/*
 * Receives the Tencent SDK's login result for TencentAuth. A null or empty response fails with
 * DATA_ERROR. Otherwise it stores the openid, the token and an absolute expiry, hands them to the
 * SDK and starts the user-info fetch.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.account.auth.IAuth;

import org.json.JSONObject;

class TencentAuthListener implements IUiListener {

	final TencentAuth tencentAuth;

	TencentAuthListener(TencentAuth tencentAuth) {
		this.tencentAuth = tencentAuth;
	}

	@Override
	public void onComplete(Object response) {
		if (null == response) {
			if(tencentAuth.mLoginListener != null) {
				tencentAuth.mLoginListener.authFail(IAuth.DATA_ERROR);
			}
			return;
		}
		JSONObject jsonResponse = (JSONObject) response;
		// An empty JSON object is treated the same as no response.
		if (null != jsonResponse && jsonResponse.length() == 0) {
			if(tencentAuth.mLoginListener != null) {
				tencentAuth.mLoginListener.authFail(IAuth.DATA_ERROR);
			}
			return;
		}
		try {
			PrefsUtil.saveCommonStringPrefs("save_tencent_login_open_id", jsonResponse.optString("openid"));
			PrefsUtil.saveCommonStringPrefs("save_tencent_login_access_token", jsonResponse.optString("access_token"));
			// expires_in is in seconds and is turned into absolute milliseconds: "7200" gives now
			// + 7,200,000. A missing or non-numeric value makes parseLong throw, which ends in
			// onError(null) and DATA_ERROR. By that point the openid and token may already be
			// saved.
			PrefsUtil.saveCommonLongPrefs("save_tencent_login_expires", (System.currentTimeMillis() + (Long.parseLong(jsonResponse.optString("expires_in")) * 1000)));
			TencentAuth.initOpenidAndToken(jsonResponse);
		} catch (Exception e) {
			onError(null);
			return;
		}
		tencentAuth.getUserInfo();
	}

	@Override
	public void onError(UiError e) {
		if(tencentAuth.mLoginListener != null) {
			// A null error, as passed from the catch in onComplete, maps to DATA_ERROR; otherwise
			// the SDK's own error code is passed on.
			tencentAuth.mLoginListener.authFail(e == null ? IAuth.DATA_ERROR : e.errorCode);
		}
	}

	@Override
	public void onCancel() {
	}
}
