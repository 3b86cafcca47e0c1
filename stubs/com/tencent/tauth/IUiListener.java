// Stand-in for the Tencent Open SDK's com.tencent.tauth.IUiListener (QQ sign-in callbacks).
package com.tencent.tauth;

/** Answer of a QQ SDK call; called on the main thread. */
public interface IUiListener {

	public void onComplete(Object response);

	public void onError(UiError error);

	public void onCancel();
}
