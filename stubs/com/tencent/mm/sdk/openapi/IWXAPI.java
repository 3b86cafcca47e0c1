// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the app's link to WeChat).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Sends requests to WeChat and reads its answers out of the intents it starts. */
public interface IWXAPI {

	public boolean registerApp(String appId);

	public boolean sendReq(BaseReq req);

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
