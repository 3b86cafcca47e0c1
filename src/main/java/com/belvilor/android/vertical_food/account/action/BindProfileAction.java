/*
 * Sends a profile string to the server as a signed POST, either asynchronously through the
 * StringRequestWrapper base class or blocking through doActionSync. The base class calls
 * generalUrl and getPostParams to build the request, then reports through onSuccess or onError,
 * which forward to the optional listener. The response body is never read on the asynchronous
 * path.
 */
package com.belvilor.android.vertical_food.account.action;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.lib.StringRequestWrapper;
import com.belvilor.android.vertical_food.account.IAccountAction;

import unnamed.RequestSigner;

public class BindProfileAction extends StringRequestWrapper implements IAccountAction {

	private String mProfile;
	private OnBindProfileListener mListener;
	
	public BindProfileAction(String profile, OnBindProfileListener listener) {
		this.mProfile = profile;
		this.mListener = listener;
	}

	/**
	 * Without a listener the asynchronous path reports nothing, so this form fits doActionSync,
	 * which returns the response text itself.
	 */
	public BindProfileAction(String profile) {
		this.mProfile = profile;
	}
	
	@Override
	public void doAction() {
		start(Request.Method.POST);
	}

	/**
	 * Blocks the calling thread until RequestService hands back the response body, so it must not
	 * run on a thread that has to stay responsive.
	 */
	public String doActionSync() {
		return RequestService.getInstance().postSync(generalUrl(), getPostParams());
	}
	
	@Override
	protected String generalUrl() {
		return "http://service.example/v4/user/updateprofile.json";
	}

	@Override
	protected ArrayMap<String, String> getPostParams() {
		ArrayMap<String, String> map = new ArrayMap<String, String>();
		RequestSigner.sign(map);
		map.put("profile", mProfile);
		return map;
	}

	@Override
	protected void onSuccess(String result) {
		if (mListener != null) {
			mListener.onBindProfileSuccess();
		}
	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
		if (mListener != null) {
			mListener.onBindProfileFail();
		}
	}

	/**
	 * Authentication failures reach no listener, so a caller waiting on the listener hears nothing
	 * in that case.
	 */
	@Override
	protected void onAuthFailure(int errorCode) {
	}

	public interface OnBindProfileListener {

		public void onBindProfileSuccess();

		public void onBindProfileFail();
	}
}
