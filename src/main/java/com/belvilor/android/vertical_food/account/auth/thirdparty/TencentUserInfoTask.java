/*
 * Runs the Tencent user-info request off the main thread while a progress dialog shows on
 * TencentAuth's activity. The request's answer goes to TencentAuth.mRequestListener, not to this
 * task's result.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tencent.connect.UserInfo;

class TencentUserInfoTask extends AsyncTask<Void, Void, Void> {

	final TencentAuth tencentAuth;
	ProgressDialog pd = null;

	TencentUserInfoTask(TencentAuth tencentAuth) {
		this.tencentAuth = tencentAuth;
	}

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(tencentAuth.mContext);
		pd.setMessage("正在获取用户信息");
		// The dialog is shown only while the activity is not finishing.
		if(!tencentAuth.mContext.isFinishing()) {
			pd.show();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Uses the QQ token that initOpenidAndToken set on the shared mTencent; the task itself
		// returns null, so onPostExecute only closes the dialog.
		new UserInfo(tencentAuth.mContext, TencentAuth.mTencent.getQQToken()).getUserInfo(tencentAuth.mRequestListener);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(pd != null && !tencentAuth.mContext.isFinishing()) {
			pd.dismiss();
			pd = null;
		}
	}

}
