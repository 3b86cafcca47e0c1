// Stand-in for the Weibo SDK's com.sina.weibo.sdk.net.RequestListener (answer of a Weibo open API call).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Answer of a Weibo open API call: the response JSON, or the failure. */
public interface RequestListener {

	public void onComplete(String response);

	public void onWeiboException(WeiboException e);
}
