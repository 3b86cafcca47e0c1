/*
 * Asks the server to end the session with a GET, whose query string comes from RequestParams
 * appended to the logout URL by UrlBuilder. The StringRequestWrapper base class fetches the URL
 * through generalUrl and reports through onSuccess or onError, which both forward to the optional
 * listener.
 */
package com.belvilor.android.vertical_food.account.action;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.StringRequestWrapper;
import com.belvilor.android.vertical_food.account.IAccountAction;

import unnamed.RequestParams;
import unnamed.UrlBuilder;

public class LogoutAction extends StringRequestWrapper implements IAccountAction {

	private OnLogoutListener mListener;

	public LogoutAction(OnLogoutListener listener) {
		this.mListener = listener;
	}

	@Override
	public void doAction() {
		start(Request.Method.GET);
	}

	@Override
	protected String generalUrl() {
		// A new RequestParams is created every time the URL is built, so no parameters carry over
		// between requests.
		return UrlBuilder.append(new RequestParams().create(), "http://service.example/v4/user/logout.json");
	}

	@Override
	protected void onSuccess(String result) {
		if (mListener != null) {
			mListener.onLogoutSuccess();
		}
	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
		if (mListener != null) {
			mListener.onLogoutSuccess();
		}
	}

	/**
	 * Authentication failures produce no listener call.
	 */
	@Override
	protected void onAuthFailure(int errorCode) {
	}

	public interface OnLogoutListener {

		public void onLogoutSuccess();

		public void onLogoutFail();
	}
}
