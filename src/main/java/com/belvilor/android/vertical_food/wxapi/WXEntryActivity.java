/*
 * Receives the WeChat SDK's login response, sends it as a broadcast inside the app, and closes.
 */
package com.belvilor.android.vertical_food.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvilor.android.vertical_food.R;

/**
 * WeChat answers a login here; the code (or the cancel) is broadcast to WeixinLoginReceiver.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, not the one that started the
		// activity.
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		if(!WXAPIFactory.createWXAPI(this, getString(R.string.weixin_appid), true).handleIntent(intent, this)) {
			// The SDK did not handle this intent, so the activity closes without sending a
			// broadcast.
			finish();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent;
		// Any error, cancel, or non-SendAuth response is sent as the cancel action.
		if(resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
			intent = new Intent("action_wx_login_success");
			intent.putExtra("code", ((SendAuth.Resp) resp).code);
		} else {
			intent = new Intent("action_wx_login_cancel");
		}
		// The package restricts delivery to receivers in this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		finish();
	}
}
