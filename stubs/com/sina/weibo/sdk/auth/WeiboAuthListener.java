// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener (Weibo sign-in callbacks).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/** Answer of a Weibo sign-in; values hold uid, access_token and expires_in. */
public interface WeiboAuthListener {

	public void onComplete(Bundle values);

	public void onWeiboException(WeiboException e);

	public void onCancel();
}
