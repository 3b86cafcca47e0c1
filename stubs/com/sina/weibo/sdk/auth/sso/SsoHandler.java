// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (Weibo sign-in): no Weibo app and no
// network; authorize answers at once with a uid made from the app key.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** Signs in to Weibo for one app key. */
public class SsoHandler {

	private final AuthInfo mAuthInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		mAuthInfo = authInfo;
	}

	/** Answers on the main thread with uid (stable per app key), access_token and expires_in. */
	public void authorize(final WeiboAuthListener listener) {
		String key = mAuthInfo.getAppKey();
		final Bundle values = new Bundle();
		values.putString("uid", String.valueOf(1000000000L + (key.hashCode() & 0x7fffffffL)));
		values.putString("access_token", "2.00" + Long.toHexString(key.hashCode() ^ System.nanoTime()));
		values.putString("expires_in", "157679999");
		// This stub always completes; in the SDK the user can cancel, which gives onCancel.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
