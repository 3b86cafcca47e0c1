/*
 * Exchanges third-party authorization details for a server-side UserInfo: the GsonRequestWrapper
 * base POSTs parameters built from the AuthUserInfo and parses the reply into UserInfo. On success
 * the profile field is filled in before the listener sees the user; on error the listener gets the
 * base class's error code. initLoginTip is a separate static helper that stores four preference
 * flags as true.
 */
package com.belvilor.android.vertical_food.account.action;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.UserInfo;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.account.IAccountAction;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;

import unnamed.RequestSigner;

public class LoginAction extends GsonRequestWrapper<UserInfo> implements IAccountAction {

	private AuthUserInfo mUserInfo;
	private OnLoginListener mListener;

	public LoginAction(AuthUserInfo userInfo, OnLoginListener listener) {
		this.mUserInfo = userInfo;
		this.mListener = listener;
	}

	@Override
	public void doAction() {
		start(Request.Method.POST, UserInfo.class);
	}

	@Override
	protected String generalUrl() {
		return "http://service.example/v4/user/login.json";
	}

	@Override
	protected ArrayMap<String, String> getPostParams() {
		// mUserInfo must not be null here or building the request throws NullPointerException.
		// Fields are renamed on the way: snsId becomes thirdPartyId, type (01, 02 or 03) becomes
		// source, profileUrl becomes picAddress, nickname becomes nickName.
		ArrayMap<String, String> map = new ArrayMap<String, String>();
		map.put("thirdPartyId", mUserInfo.snsId);
		map.put("source", mUserInfo.type);
		map.put("picAddress", mUserInfo.profileUrl);
		map.put("nickName", mUserInfo.nickname);
		RequestSigner.sign(map);
		return map;
	}

	@Override
	protected void onSuccess(UserInfo userInfo) {
		// A null parsed user skips the profile step but still reaches onLoginSuccess as null.
		if (userInfo != null) {
			// Falls back to the locally stored profile when StringUtil.isNull rejects
			// last_profile; otherwise the server's last_profile is kept.
			userInfo.profile = StringUtil.isNull(userInfo.last_profile) ? PrefsUtil.getProfile()
			        : userInfo.last_profile;
		}
		if (mListener != null) {
			mListener.onLoginSuccess(userInfo);
		}
	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
		if (mListener != null) {
			mListener.onLoginFail(errorCode);
		}
	}

	/**
	 * Static and independent of any request: sets the four first-enter flags to true in the common
	 * preferences.
	 */
	public static void initLoginTip() {
		PrefsUtil.saveCommonBooleanPrefs("flag_first_enter_topic", true);
		PrefsUtil.saveCommonBooleanPrefs("flag_first_enter_keep_video", true);
		PrefsUtil.saveCommonBooleanPrefs("flag_first_enter_his_video", true);
		PrefsUtil.saveCommonBooleanPrefs("flag_first_enter_playlist", true);
	}

	/**
	 * Authentication failures reach no listener.
	 */
	@Override
	protected void onAuthFailure(int errorCode) {
	}

	public interface OnLoginListener {

		public void onLoginSuccess(UserInfo user);

		public void onLoginFail(int errorCode);
	}
}
