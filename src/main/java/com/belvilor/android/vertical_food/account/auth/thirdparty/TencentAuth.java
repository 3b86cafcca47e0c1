/*
 * Drives QQ login through the Tencent SDK as one process-wide instance. auth keeps the activity
 * and the caller's listener, creates the shared Tencent object once and starts login with a
 * TencentAuthListener. That listener stores the openid, token and expiry in common prefs and
 * pushes them into the SDK through initOpenidAndToken. getUserInfo then runs TencentUserInfoTask,
 * and its answer reaches TencentRequestListener, which reports success or failure to the caller.
 * The hosting activity must forward its results to onActivityResult, or the SDK never delivers the
 * login outcome.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.WaquApplication;
import com.belvilor.android.vertical_food.account.auth.IAuth;
import com.belvilor.android.vertical_food.account.auth.OnAuthListener;

import org.json.JSONObject;

public class TencentAuth implements IAuth {

	/**
	 * Read from a string resource when the class is initialized, so the WaquApplication instance
	 * must already exist on first use of TencentAuth.
	 */
	private final static String APP_ID = WaquApplication.getInstance().getString(R.string.tencent_hl_appid);

	/**
	 * 腾讯用户信息的储存常量
	 */
	private static final String SAVE_TENCENT_OPEN_ID = "save_tencent_login_open_id";
	private static final String SAVE_TENCENT_ACCESS_TOKEN = "save_tencent_login_access_token";
	private static final String SAVE_TENCENT_EXPIRES = "save_tencent_login_expires";
	private static final String SAVE_TENCENT_NICKNAME = "save_tencent_user_nickname";
	private static final String SAVE_TENCENT_USER_LOGO = "save_tencent_user_logo";

	private static final String SCOPE = "all";

	/**
	 * Static so that the static initOpenidAndToken and TencentUserInfoTask can reach it; it is
	 * created on the first auth and reused by every later one.
	 */
	static Tencent mTencent;
	private TencentAuthListener mAuthListener;
	TencentRequestListener mRequestListener;
	private static TencentAuth mInstance;
	/**
	 * The activity from the latest auth call, used for login, logout and the progress dialog
	 * parent.
	 */
	Activity mContext;

	OnAuthListener mLoginListener;

	private TencentAuth() {

	}

	public synchronized static TencentAuth getInstance() {
		if(mInstance == null) {
			mInstance = new TencentAuth();
		}
		return mInstance;
	}

	private boolean isTokenValid() {
		// The expiry is stored as absolute milliseconds, and a missing key gives 0, which counts
		// as expired. Integer division by 1000 also treats under a second left as expired: with
		// 500 ms remaining, 500/1000 is 0, which is not above 0, so the result is false.
		long expireTime = PrefsUtil.getCommonLongPrefs(SAVE_TENCENT_EXPIRES, 0);
		if((expireTime - System.currentTimeMillis()) / 1000 > 0 && !TextUtils.isEmpty(PrefsUtil.getCommonStringPrefs(SAVE_TENCENT_ACCESS_TOKEN, ""))) {
			return true;
		}
		return false;
	}

	@Override
	public void auth(Activity activity, OnAuthListener loginCallback) {
		mContext = activity;
		if(mTencent == null) {
			mTencent = Tencent.createInstance(APP_ID, activity);
		}
		// Both listeners read mLoginListener from this shared instance when they fire, so a later
		// auth call sends the results of any pending flow to the newer callback.
		mAuthListener = new TencentAuthListener(this);
		mRequestListener = new TencentRequestListener(this);
		this.mLoginListener = loginCallback;
		// When a stored token is still valid, unAuth first logs out and clears the five stored
		// keys; login runs in both branches.
		if(!isTokenValid()) {
			mTencent.login(mContext, SCOPE, mAuthListener);
		} else {
			unAuth();
			mTencent.login(mContext, SCOPE, mAuthListener);
		}
	}

	@Override
	public void unAuth() {
		// Needs mTencent and mContext, which are set only by an earlier auth call.
		mTencent.logout(mContext);
		PrefsUtil.deleteCommonKey(SAVE_TENCENT_USER_LOGO);
		PrefsUtil.deleteCommonKey(SAVE_TENCENT_NICKNAME);
		PrefsUtil.deleteCommonKey(SAVE_TENCENT_OPEN_ID);
		PrefsUtil.deleteCommonKey(SAVE_TENCENT_ACCESS_TOKEN);
		PrefsUtil.deleteCommonKey(SAVE_TENCENT_EXPIRES);
	}

	/**
	 * 该方法需要放在使用mTencent对象的类中
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(null != mTencent) {
			// Hands the result to the SDK with mAuthListener, so the outcome arrives as
			// TencentAuthListener callbacks; nothing happens before auth has created mTencent.
			Tencent.onActivityResultData(requestCode, resultCode, data, mAuthListener);
			// 登录请求返回时交给SDK处理结果
			if(requestCode == 10100) {
				if(resultCode == 10101) {
					Tencent.handleResultData(data, mAuthListener);
				}
			}
		}
	}

	/**
	 * 初始化openid和token
	 */
	public static void initOpenidAndToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			// The token and openid are set on the SDK only when all three values are non-empty. A
			// missing key makes getString throw, and the exception is logged, leaving the SDK
			// state unchanged.
			if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 子线程中获取用户信息
	 */
	public void getUserInfo() {
		// Returns at once; the user info arrives later through mRequestListener.
		new TencentUserInfoTask(this).execute();
	}
}
