/*
 * Drives Weixin login as one process-wide instance. auth stores the activity and listener,
 * registers WeixinLoginReceiver for the success and cancel broadcasts, and sends the auth request
 * through WeixinLogin. A success broadcast that carries a code starts WeixinAccessTokenTask. Its
 * background step calls getAccessTokenInThread to fetch and store the tokens and then the user
 * info. callBack parses that JSON on the main thread, saves the openid, nickname and avatar, and
 * reports to the listener. All stored values live in common prefs under the SAVE_WX_ keys, which
 * unAuth removes.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.Activity;
import android.content.IntentFilter;

import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;
import com.belvilor.android.vertical_food.account.auth.IAuth;
import com.belvilor.android.vertical_food.account.auth.OnAuthListener;
import com.belvilor.android.vertical_food.account.auth.SimpleHttpClient;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import unnamed.WeixinLogin;

public class WeixinAuth implements IAuth {

	private static final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";
	private static final String REFRESH_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/refresh_token?";
	private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?";

	public static final String SAVE_WX_OPEN_ID = "save_wx_open_id";
	public static final String SAVE_WX_NIKE_NAME = "save_wx_nike_name";
	public static final String SAVE_WX_AVATAR = "save_wx_avatar";
	public static final String SAVE_WX_ACCESS_TOKEN = "save_wx_access_token";
	public static final String SAVE_WX_ACCESS_TOKEN_EXPIRE = "save_wx_access_token_expire";
	public static final String SAVE_WX_REFRESH_TOKEN = "save_wx_refresh_token";
	public static final String SAVE_WX_REFRESH_TOKEN_EXPIRE = "save_wx_refresh_token_expire";

	/**
	 * Hosts the receiver, parents the progress dialogs and supplies the app id string.
	 */
	Activity mActivity;
	/**
	 * Read when each callback fires, so a newer auth call replaces the target of a pending flow.
	 */
	OnAuthListener mListener;
	/**
	 * Created once and reused across flows, which is why auth unregisters it before registering
	 * again.
	 */
	private WeixinLoginReceiver mReceiver;
	private static WeixinAuth mInstance;

	private WeixinAuth() {

	}

	public synchronized static WeixinAuth getInstance() {
		if(mInstance == null) {
			mInstance = new WeixinAuth();
		}
		return mInstance;
	}

	@Override
	public void auth(Activity activity, OnAuthListener authListener) {
		// An earlier flow's receiver is let go from its activity before this one registers.
		unRegisterReceiver();
		mActivity = activity;
		mListener = authListener;
		registerReceiver();
		WeixinLogin.sendAuthRequest();
	}


	private boolean isRefreshTokenValid() {
		long expireTime = PrefsUtil.getCommonLongPrefs(SAVE_WX_REFRESH_TOKEN_EXPIRE, 0);
		if((expireTime - System.currentTimeMillis()) > 0 && !StringUtil.isNull(PrefsUtil.getCommonStringPrefs(SAVE_WX_REFRESH_TOKEN, ""))) {
			return true;
		}
		return false;
	}

	private boolean isAccessTokenValid() {
		long expireTime = PrefsUtil.getCommonLongPrefs(SAVE_WX_ACCESS_TOKEN_EXPIRE, 0);
		if((expireTime - System.currentTimeMillis()) > 0 && !StringUtil.isNull(PrefsUtil.getCommonStringPrefs(SAVE_WX_ACCESS_TOKEN, ""))) {
			return true;
		}
		return false;
	}

	private void getUserInfoFromCache() {
		if(mListener != null) {
			mListener.authSuccess(new AuthUserInfo("02", PrefsUtil.getCommonStringPrefs(SAVE_WX_OPEN_ID, ""),
					PrefsUtil.getCommonStringPrefs(SAVE_WX_NIKE_NAME, ""),
					PrefsUtil.getCommonStringPrefs(SAVE_WX_AVATAR, ""),
					PrefsUtil.getCommonStringPrefs(SAVE_WX_ACCESS_TOKEN, ""), "", PrefsUtil.getCommonLongPrefs(SAVE_WX_ACCESS_TOKEN_EXPIRE, 0)));
		}
	}

	private void refreshAccessToken() {
		new WeixinRefreshTokenTask(this).execute();
	}

	private void registerReceiver() {
		if(mReceiver == null) {
			mReceiver = new WeixinLoginReceiver(this);
		}
		// The receiver unregisters itself after either action arrives.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_wx_login_success");
		filter.addAction("action_wx_login_cancel");
		mActivity.registerReceiver(mReceiver, filter);
	}

	final void unRegisterReceiver() {
		if(mReceiver != null) {
			// Unregistering a receiver that is not registered throws; it is caught and logged so
			// repeated calls, from auth and from the receiver, do not stop the flow.
			try {
				mActivity.unregisterReceiver(mReceiver);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	final void getAccessTokenByCode(String code) {
		new WeixinAccessTokenTask(this).execute(code);
	}

	/**
	 * Runs on a worker thread with a synchronous GET. When the reply has an access_token, the
	 * tokens are stored and the user-info JSON is returned; otherwise it returns null, which
	 * callBack reports as DATA_USER_INFO_ERROR.
	 */
	final String getAccessTokenInThread(String url) {
		LogUtil.d("get access token in thread");
		String resStr = RequestService.getInstance().getSync(url);
		LogUtil.d("access token received ---> " + !StringUtil.isNull(resStr));
		WXAccessTokenContent accessToken = JsonUtil.fromJson(resStr, WXAccessTokenContent.class);
		if(accessToken != null && !StringUtil.isNull(accessToken.access_token)) {
			PrefsUtil.saveCommonStringPrefs(SAVE_WX_ACCESS_TOKEN, accessToken.access_token);
			// expires_in is in seconds: 7200 gives now + 7,200,000 ms.
			PrefsUtil.saveCommonLongPrefs(SAVE_WX_ACCESS_TOKEN_EXPIRE, 1000 * accessToken.expires_in + System.currentTimeMillis());
			PrefsUtil.saveCommonStringPrefs(SAVE_WX_REFRESH_TOKEN, accessToken.refresh_token);
			// 30L keeps the product in long: 30*24*3600*1000 is 2,592,000,000, which is above the
			// int maximum of 2,147,483,647.
			PrefsUtil.saveCommonLongPrefs(SAVE_WX_REFRESH_TOKEN_EXPIRE, 30L * 24 * 3600 * 1000 + System.currentTimeMillis());//30天refresh有效期
			return getUserInfoInThread(accessToken.access_token, accessToken.openid);
		}
		return null;
	}

	private String getUserInfoInThread(String accessToken, String openid) {
		StringBuilder builder = new StringBuilder();
		builder.append(USER_INFO_URL);
		builder.append("access_token=");
		builder.append(accessToken);
		builder.append("&");
		builder.append("openid=");
		builder.append(openid);
		// The URL passes through RequestService.rewrite before the request is made.
		String url = RequestService.rewrite(builder.toString());
		DefaultHttpClient httpclient = new SimpleHttpClient().prepare();
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("charset", "UTF-8");
		String response = null;
		// An IOException is logged and null is returned; the finally block shuts down the
		// connection manager on every path.
		try {
			HttpResponse httpResponse = httpclient.execute(httpGet);
			response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		} catch (IOException e) {
			LogUtil.e(e);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return response;
	}


	/**
	 * Null or empty JSON gives DATA_USER_INFO_ERROR, and JSON without an openid gives
	 * DATA_ID_EMPTY. Otherwise the profile is saved and success is reported as type "02", with the
	 * token and expiry read back from prefs.
	 */
	final void callBack(String json) {
		LogUtil.d("weixin login result ---> " + json);
		if(StringUtil.isNull(json)) {
			if(mListener != null) {
				mListener.authFail(DATA_USER_INFO_ERROR);
			}
		} else {
			WXUser user = JsonUtil.fromJson(json, WXUser.class);
			if(user != null && !StringUtil.isNull(user.openid)) {
				// The profile is saved only when a listener is set.
				if(mListener != null) {
					PrefsUtil.saveCommonStringPrefs(SAVE_WX_OPEN_ID, user.openid);
					PrefsUtil.saveCommonStringPrefs(SAVE_WX_NIKE_NAME, user.nickname);
					PrefsUtil.saveCommonStringPrefs(SAVE_WX_AVATAR, user.headimgurl);
					LogUtil.d("----------------userinfoStr = " + json);
					LogUtil.d("----------------nickname = " + user.nickname + ",url = " + user.headimgurl);
					mListener.authSuccess(new AuthUserInfo("02", user.openid, user.nickname, user.headimgurl,
							PrefsUtil.getCommonStringPrefs(SAVE_WX_ACCESS_TOKEN, ""), "",
							PrefsUtil.getCommonLongPrefs(SAVE_WX_ACCESS_TOKEN_EXPIRE, 0)));
				}
			} else {
				if(mListener != null) {
					mListener.authFail(DATA_ID_EMPTY);
				}
			}
		}
	}

	@Override
	public void unAuth() {
		// Only the prefs are cleared; the receiver registration is left as it is.
		PrefsUtil.deleteCommonKey(SAVE_WX_NIKE_NAME);
		PrefsUtil.deleteCommonKey(SAVE_WX_AVATAR);
		PrefsUtil.deleteCommonKey(SAVE_WX_OPEN_ID);
		PrefsUtil.deleteCommonKey(SAVE_WX_ACCESS_TOKEN);
		PrefsUtil.deleteCommonKey(SAVE_WX_ACCESS_TOKEN_EXPIRE);
		PrefsUtil.deleteCommonKey(SAVE_WX_REFRESH_TOKEN);
		PrefsUtil.deleteCommonKey(SAVE_WX_REFRESH_TOKEN_EXPIRE);
	}
}
