// Stand-in for the Tencent Open SDK's com.tencent.tauth.UiError (QQ sign-in error).
package com.tencent.tauth;

/** Error of a QQ SDK call. */
public class UiError {

	public int errorCode;
	public String errorMessage;

	public UiError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
