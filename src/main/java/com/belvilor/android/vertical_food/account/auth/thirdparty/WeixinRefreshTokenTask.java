/*
 * Renews the Weixin token from the stored refresh token on a background thread. It reuses
 * WeixinAuth.getAccessTokenInThread, so the renewed tokens are stored and user info fetched the
 * same way as after a code exchange. The resulting JSON then goes to WeixinAuth.callBack.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;

import unnamed.ProgressDialogUtil;

class WeixinRefreshTokenTask extends AsyncTask<Void, Void, String> {

	final WeixinAuth weixinAuth;
	
	ProgressDialog pd = null;

	WeixinRefreshTokenTask(WeixinAuth weixinAuth) {
		this.weixinAuth = weixinAuth;
	}

	@Override
	protected void onPreExecute() {
		// Needs a non-null mActivity, unlike WeixinAccessTokenTask, which cancels itself when
		// there is none.
		pd = ProgressDialogUtil.show(weixinAuth.mActivity, "正在获取用户信息...");
		if(!weixinAuth.mActivity.isFinishing()) {
			pd.show();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return weixinAuth.getAccessTokenInThread(getRefreshUrl());
	}

	private String getRefreshUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append("https://api.weixin.qq.com/sns/oauth2/refresh_token?");
		builder.append("appid=").append(weixinAuth.mActivity.getString(R.string.weixin_appid));
		builder.append("&");
		builder.append("grant_type=refresh_token");
		builder.append("&");
		// Read from prefs when the URL is built; a missing token gives an empty string.
		builder.append("refresh_token=").append(PrefsUtil.getCommonStringPrefs(WeixinAuth.SAVE_WX_REFRESH_TOKEN, ""));
		return builder.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		// Exceptions from dismissing the dialog or from callBack, including the listener's own
		// code, are logged here and not rethrown.
		try {
			if(pd != null && !weixinAuth.mActivity.isFinishing()) {
				pd.dismiss();
				pd = null;
			}
			weixinAuth.callBack(result);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

}
