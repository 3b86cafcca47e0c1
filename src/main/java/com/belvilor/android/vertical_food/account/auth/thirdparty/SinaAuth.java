/*
 * Runs Sina Weibo login through the SDK's SSO handler, then fetches the user's profile, and
 * reports either an AuthUserInfo or an error code to the listener. The singleton keeps the
 * activity and listener of the latest auth call, and both callbacks read those fields, so a second
 * auth call before the first finishes sends the first's results to the new listener. Uid, token
 * and expiry are saved to the common preferences when authorization completes. Nickname and avatar
 * are saved when the profile arrives, and the success info is then rebuilt from those preferences.
 * unAuth deletes all five keys.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;
import com.belvilor.android.vertical_food.account.auth.IAuth;
import com.belvilor.android.vertical_food.account.auth.OnAuthListener;

import org.json.JSONObject;

/**
 * 新浪微博登录：授权后读取用户信息
 */
public class SinaAuth implements IAuth {

	/**
	 * 新浪用户信息的储存常量
	 */
	private static final String SAVE_SINA_UID = "save_sina_login_uid";
	private static final String SAVE_SINA_ACCESS_TOKEN = "save_sina_login_access_token";
	private static final String SAVE_SINA_EXPIRES = "save_sina_login_expires";
	private static final String SAVE_SINA_NICKNAME = "save_sina_user_nickname";
	private static final String SAVE_SINA_USER_LOGO = "save_sina_user_logo";

	private static final String SCOPE = "all";

	/**
	 * Created lazily, and getInstance holds the class lock while doing so.
	 */
	private static SinaAuth mInstance;
	Activity mActivity;
	OnAuthListener mLoginListener;

	private SinaAuth() {

	}

	public synchronized static SinaAuth getInstance() {
		if(mInstance == null) {
			mInstance = new SinaAuth();
		}
		return mInstance;
	}

	@Override
	public void auth(Activity activity, OnAuthListener loginCallback) {
		mActivity = activity;
		mLoginListener = loginCallback;
		AuthInfo authInfo = new AuthInfo(activity, activity.getString(R.string.sina_appkey),
				activity.getString(R.string.sina_redirect_url), SCOPE);
		// The SsoHandler is not kept, and results arrive only through SinaAuthListener.
		new SsoHandler(activity, authInfo).authorize(new SinaAuthListener());
	}

	@Override
	public void unAuth() {
		PrefsUtil.deleteCommonKey(SAVE_SINA_USER_LOGO);
		PrefsUtil.deleteCommonKey(SAVE_SINA_NICKNAME);
		PrefsUtil.deleteCommonKey(SAVE_SINA_UID);
		PrefsUtil.deleteCommonKey(SAVE_SINA_ACCESS_TOKEN);
		PrefsUtil.deleteCommonKey(SAVE_SINA_EXPIRES);
	}

	/**
	 * Failures are dropped when no listener was passed to auth.
	 */
	private void authFail(int errorCode) {
		if(mLoginListener != null) {
			mLoginListener.authFail(errorCode);
		}
	}

	/**
	 * 授权结果：保存token后读取用户信息
	 */
	private class SinaAuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
			// An invalid or expired token ends the flow with DATA_ERROR before anything is saved.
			if(!token.isSessionValid()) {
				authFail(DATA_ERROR);
				return;
			}
			PrefsUtil.saveCommonStringPrefs(SAVE_SINA_UID, token.getUid());
			PrefsUtil.saveCommonStringPrefs(SAVE_SINA_ACCESS_TOKEN, token.getToken());
			PrefsUtil.saveCommonLongPrefs(SAVE_SINA_EXPIRES, token.getExpiresTime());
			// The uid is parsed as a number for the users/show call, and that call's response goes
			// to SinaUserListener.
			new UsersAPI(mActivity, mActivity.getString(R.string.sina_appkey), token).show(Long.parseLong(token.getUid()),
					new SinaUserListener());
		}

		@Override
		public void onWeiboException(WeiboException e) {
			authFail(DATA_ERROR);
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * 用户信息结果
	 */
	private class SinaUserListener implements RequestListener {

		@Override
		public void onComplete(String response) {
			JSONObject json;
			try {
				json = new JSONObject(response);
			} catch (Exception e) {
				// A response that is not a JSON object ends with DATA_USER_INFO_ERROR, and the
				// uid, token and expiry saved earlier stay in place.
				authFail(DATA_USER_INFO_ERROR);
				return;
			}
			// optString yields an empty string when a field is absent, so the nickname or avatar
			// can be saved empty.
			PrefsUtil.saveCommonStringPrefs(SAVE_SINA_NICKNAME, json.optString("screen_name"));
			PrefsUtil.saveCommonStringPrefs(SAVE_SINA_USER_LOGO, json.optString("avatar_large"));
			// The uid is checked from the preferences, not from the token; StringUtil.isNull also
			// rejects blank text and the text "null".
			if(StringUtil.isNull(PrefsUtil.getCommonStringPrefs(SAVE_SINA_UID, ""))) {
				authFail(DATA_ID_EMPTY);
			} else if(mLoginListener != null) {
				// Every field is read back from the preferences just written, and the expiry read
				// falls back to 0 when unset.
				mLoginListener.authSuccess(new AuthUserInfo("03", PrefsUtil.getCommonStringPrefs(SAVE_SINA_UID, ""),
						PrefsUtil.getCommonStringPrefs(SAVE_SINA_NICKNAME, ""),
						PrefsUtil.getCommonStringPrefs(SAVE_SINA_USER_LOGO, ""),
						PrefsUtil.getCommonStringPrefs(SAVE_SINA_ACCESS_TOKEN, ""), "", PrefsUtil.getCommonLongPrefs(SAVE_SINA_EXPIRES, 0)));
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			authFail(DATA_USER_INFO_ERROR);
		}
	}
}
