// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler (answers from WeChat).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Receives WeChat's answer, handed on by IWXAPI.handleIntent. */
public interface IWXAPIEventHandler {

	public void onResp(BaseResp resp);
}
