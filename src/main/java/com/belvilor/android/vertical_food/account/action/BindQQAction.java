/*
 * Records a QQ number on the server as a signed POST through the StringRequestWrapper base class,
 * which reads generalUrl and getPostParams and then calls onSuccess or onError. Each outcome maps
 * to exactly one listener call; the response body is ignored and a null listener silences both.
 */
package com.belvilor.android.vertical_food.account.action;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.StringRequestWrapper;
import com.belvilor.android.vertical_food.account.IAccountAction;

import unnamed.RequestSigner;

public class BindQQAction extends StringRequestWrapper implements IAccountAction {
	
	private String mQQNumber;
	private OnBindQQListener mListener;
	
	public BindQQAction(String qqNumber, OnBindQQListener listener) {
		this.mQQNumber = qqNumber;
		this.mListener = listener;
	}
	
	@Override
	public void doAction() {
		start(Request.Method.POST);
	}

	@Override
	protected String generalUrl() {
		return "http://service.example/v4/user/recordqq.json";
	}

	@Override
	protected ArrayMap<String, String> getPostParams() {
		ArrayMap<String, String> map = new ArrayMap<String, String>();
		// The parameter goes in first, then the whole map is passed to RequestSigner.sign.
		map.put("qq", mQQNumber);
		RequestSigner.sign(map);
		return map;
	}

	@Override
	protected void onSuccess(String result) {
		if (mListener != null) {
			mListener.onBindQQSuccess();
		}
	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
		if (mListener != null) {
			mListener.onBindQQFail();
		}
	}

	/**
	 * Authentication failures are dropped with no listener call.
	 */
	@Override
	protected void onAuthFailure(int errorCode) {
    }

	public interface OnBindQQListener {

		public void onBindQQSuccess();

		public void onBindQQFail();
	}
}
