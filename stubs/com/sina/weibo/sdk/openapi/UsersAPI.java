// Stand-in for the Weibo SDK's com.sina.weibo.sdk.openapi.UsersAPI (users/show): no network; the user is
// made from the uid.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

/** Reads Weibo users with the signed-in token. */
public class UsersAPI {

	private final Oauth2AccessToken mToken;

	public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
		mToken = token;
	}

	/** Answers on the main thread with the user JSON (idstr, screen_name, avatar_large). */
	public void show(final long uid, final RequestListener listener) {
		final boolean valid = mToken != null && mToken.isSessionValid();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!valid) {
					listener.onWeiboException(new WeiboException("invalid_access_token"));
					return;
				}
				JSONObject json = new JSONObject();
				try {
					String id = String.valueOf(uid);
					json.put("id", uid);
					json.put("idstr", id);
					json.put("screen_name", "Weibo" + id.substring(id.length() - 6));
					json.put("avatar_large", "http://tva1.sinaimg.cn/large/" + id + ".jpg");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(json.toString());
			}
		});
	}
}
