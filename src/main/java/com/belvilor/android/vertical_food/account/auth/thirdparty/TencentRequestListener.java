/*
 * Handles the Tencent user-info reply requested by TencentUserInfoTask and completes the login for
 * TencentAuth's caller. The nickname and the figureurl_qq_2 avatar are saved only when present, so
 * values from an earlier login can remain. The AuthUserInfo is built entirely from prefs: type
 * "01", openid, nickname, avatar, token, an empty string and the expiry.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;
import com.belvilor.android.vertical_food.account.auth.IAuth;

import org.json.JSONObject;

class TencentRequestListener implements IUiListener {

	final TencentAuth tencentAuth;

	TencentRequestListener(TencentAuth tencentAuth) {
		this.tencentAuth = tencentAuth;
	}

	@Override
	public void onComplete(Object response) {
		JSONObject jsonResponse = (JSONObject) response;
		if (null != jsonResponse) {
			if (jsonResponse.has("nickname")) {
				PrefsUtil.saveCommonStringPrefs("save_tencent_user_nickname", jsonResponse.optString("nickname"));
			}
			if (jsonResponse.has("figureurl_qq_2")) {
				PrefsUtil.saveCommonStringPrefs("save_tencent_user_logo", jsonResponse.optString("figureurl_qq_2"));
			}
			LogUtil.d("----------------userinfoStr = " + jsonResponse.toString());
			LogUtil.d("----------------nickname = " + jsonResponse.optString("nickname") + ",url = " + jsonResponse.optString("figureurl_qq_1"));
			if(tencentAuth.mLoginListener != null) {
				// Success requires the openid that TencentAuthListener stored before this request.
				// If it is empty, the result is DATA_ID_EMPTY even though user info arrived.
				if(StringUtil.isNull(PrefsUtil.getCommonStringPrefs("save_tencent_login_open_id", ""))) {
					tencentAuth.mLoginListener.authFail(IAuth.DATA_ID_EMPTY);
				} else {
					tencentAuth.mLoginListener.authSuccess(new AuthUserInfo("01", PrefsUtil.getCommonStringPrefs("save_tencent_login_open_id", ""),
							PrefsUtil.getCommonStringPrefs("save_tencent_user_nickname", ""),
									  PrefsUtil.getCommonStringPrefs("save_tencent_user_logo", ""),
									  PrefsUtil.getCommonStringPrefs("save_tencent_login_access_token", ""), "", PrefsUtil.getCommonLongPrefs("save_tencent_login_expires", 0)));
				}
			}
		} else {
			// A null reply fails with DATA_USER_INFO_ERROR.
			if(tencentAuth.mLoginListener != null) {
				tencentAuth.mLoginListener.authFail(IAuth.DATA_USER_INFO_ERROR);
			}
		}
	}

	@Override
	public void onError(UiError e) {
		if(tencentAuth.mLoginListener != null) {
			// A null error maps to DATA_USER_INFO_ERROR rather than DATA_ERROR, so the caller can
			// tell this stage from the login stage.
			tencentAuth.mLoginListener.authFail(e == null ? IAuth.DATA_USER_INFO_ERROR : e.errorCode);
		}
	}

	@Override
	public void onCancel() {

	}
}
