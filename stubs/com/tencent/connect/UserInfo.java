// Stand-in for the Tencent Open SDK's com.tencent.connect.UserInfo (QQ user profile): no network; the
// profile is made from the token's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** Reads the signed-in user's profile. */
public class UserInfo {

	private final QQToken mToken;

	public UserInfo(Context context, QQToken token) {
		mToken = token;
	}

	/** Answers on the main thread: nickname and avatars, or error 100030 when not signed in. */
	public void getUserInfo(final IUiListener listener) {
		final String openId = mToken.getOpenId();
		final boolean signedIn = openId != null && mToken.getAccessToken() != null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!signedIn) {
					listener.onError(new UiError(100030, "not signed in"));
					return;
				}
				JSONObject json = new JSONObject();
				try {
					String logo = "http://qzapp.qlogo.cn/qzapp/" + mToken.getAppId() + "/" + openId;
					json.put("ret", 0);
					json.put("nickname", "QQ" + openId.substring(0, 6));
					json.put("figureurl_qq_1", logo + "/40");
					json.put("figureurl_qq_2", logo + "/100");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(json);
			}
		});
	}
}
