// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (a request sent to WeChat).
package com.tencent.mm.sdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {

	public abstract int getType();
}
