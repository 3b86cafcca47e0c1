// Stand-in for the Tencent Open SDK's com.tencent.connect.auth.QQToken (the signed-in QQ token).
package com.tencent.connect.auth;

/** App id, openid and access token of a QQ sign-in. */
public class QQToken {

	private final String mAppId;
	private String mOpenId;
	private String mAccessToken;

	public QQToken(String appId) {
		mAppId = appId;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public void setOpenId(String openId) {
		mOpenId = openId;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/**
	 * expiresIn is ignored in this stub; the SDK's QQToken also keeps the expiry time.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		mAccessToken = accessToken;
	}
}
