/*
 * Gson model for the Weixin token reply, filled by JsonUtil.fromJson in
 * WeixinAuth.getAccessTokenInThread; its field names match the reply's JSON keys.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import com.google.gson.annotations.Expose;

class WXAccessTokenContent {

	final WeixinAuth weixinAuth;

	@Expose
	public String access_token;

	@Expose
	public long expires_in;

	@Expose
	public String refresh_token;

	@Expose
	public String openid;

	private WXAccessTokenContent(WeixinAuth weixinAuth) {
		this.weixinAuth = weixinAuth;
	}
}
