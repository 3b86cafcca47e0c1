/*
 * Turns the Weixin login broadcasts registered by WeixinAuth into the next step. A success action
 * with a non-empty code starts the token exchange, and a success without a code fails with
 * DATA_ERROR.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.account.auth.IAuth;

class WeixinLoginReceiver extends BroadcastReceiver {

	final WeixinAuth weixinAuth;

	WeixinLoginReceiver(WeixinAuth weixinAuth) {
		this.weixinAuth = weixinAuth;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null && "action_wx_login_success".equals(intent.getAction())) {
			if(!StringUtil.isNull(intent.getStringExtra("code"))) {
				weixinAuth.getAccessTokenByCode(intent.getStringExtra("code"));
			} else {
				if(weixinAuth.mListener != null) {
					weixinAuth.mListener.authFail(IAuth.DATA_ERROR);
				}
			}
		}
		// Runs after every broadcast, including cancel, which reports nothing to the listener, so
		// one registration handles exactly one result.
		weixinAuth.unRegisterReceiver();
	}
}
