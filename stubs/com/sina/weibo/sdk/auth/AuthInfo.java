// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (the app's Weibo key, redirect and scope).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** What the app asks Weibo for. */
public class AuthInfo {

	private final String mAppKey;

	/**
	 * Drops redirectUrl and scope; the SDK's AuthInfo keeps them.
	 */
	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		mAppKey = appKey;
	}

	public String getAppKey() {
		return mAppKey;
	}
}
