/*
 * Gson model for the Weixin user-info reply, parsed in WeixinAuth.callBack; a missing or empty
 * openid makes the login fail with DATA_ID_EMPTY.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import com.google.gson.annotations.Expose;

class WXUser {

	final WeixinAuth weixinAuth;

	@Expose
	public String nickname;

	@Expose
	public String openid;

	@Expose
	public String headimgurl;

	private WXUser(WeixinAuth weixinAuth) {
		this.weixinAuth = weixinAuth;
	}
}
