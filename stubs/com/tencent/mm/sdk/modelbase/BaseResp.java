// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (WeChat's answer to a request).
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer: errCode is one of ErrCode. */
public abstract class BaseResp {

	/**
	 * Only two codes here; the SDK also defines others, such as ERR_AUTH_DENIED.
	 */
	public static class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_USER_CANCEL = -2;
	}

	public int errCode;

	public abstract int getType();
}
