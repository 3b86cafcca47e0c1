/*
 * Exchanges the Weixin authorization code for tokens and user info on a background thread.
 * doInBackground builds the token URL from the code and passes it to
 * WeixinAuth.getAccessTokenInThread, which returns the user-info JSON or null. onPostExecute then
 * passes that result to WeixinAuth.callBack on the main thread.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belvilor.android.vertical_food.R;

import unnamed.ProgressDialogUtil;

class WeixinAccessTokenTask extends AsyncTask<String, Void, String> {

	final WeixinAuth weixinAuth;
	
	ProgressDialog dialog = null;

	WeixinAccessTokenTask(WeixinAuth weixinAuth) {
		this.weixinAuth = weixinAuth;
	}

	@Override
	protected void onPreExecute() {
		if(weixinAuth.mActivity != null && !weixinAuth.mActivity.isFinishing()) {
			dialog = ProgressDialogUtil.show(weixinAuth.mActivity, "正在获取用户信息...");
		} else {
			// Cancelling here means AsyncTask calls onCancelled instead of onPostExecute, so
			// callBack is not reached and the listener hears nothing.
			cancel(true);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// The code comes from the success broadcast handled by WeixinLoginReceiver.
		String code = params[0];
		return weixinAuth.getAccessTokenInThread(getAccessTokenUrl(code));
	}

	private String getAccessTokenUrl(String code) {
		StringBuilder builder = new StringBuilder();
		builder.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
		builder.append("appid=").append(weixinAuth.mActivity.getString(R.string.weixin_appid));
		builder.append("&");
		builder.append("&");
		builder.append("code=").append(code);
		builder.append("&grant_type=authorization_code");
		return builder.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		if(dialog != null && weixinAuth.mActivity != null && !weixinAuth.mActivity.isFinishing()) {
			dialog.dismiss();
			dialog = null;
		}
		// callBack runs whether or not the dialog could be dismissed.
		weixinAuth.callBack(result);
	}
}
