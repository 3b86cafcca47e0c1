/*
 * Checks the failure rules of third-party sign-in by calling the auth classes' package-private
 * hooks directly, with no QQ or WeChat app. Each test puts a Codes recorder in place of the auth's
 * listener and drives one answer. It then compares the recorded codes, written out as a list
 * string.
 */
package com.belvilor.android.vertical_food.account.auth.thirdparty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belvilor.android.vertical_food.account.auth.AuthHandler;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;
import com.belvilor.android.vertical_food.account.auth.OnAuthListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of the third-party sign-in: auth types and the failure codes of the QQ and WeChat answers
 * (in the auth package, whose listeners and callBack are package-private).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthTest {

	/** Failure codes an auth reported. */
	static class Codes implements OnAuthListener {
		final List<Integer> codes = new ArrayList<Integer>();

		@Override
		public void authSuccess(AuthUserInfo userInfo) {
			// Success is recorded as 0, so one list keeps successes and failure codes in call
			// order.
			codes.add(0);
		}

		@Override
		public void authFail(int errorType) {
			codes.add(errorType);
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void authHandlerRejectsUnknownType() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// "04" is not an accepted auth type; the test passes only if auth throws
		// IllegalArgumentException.
		new AuthHandler().auth(activity, "04", new Codes());
	}

	@Test
	public void qqEmptyResponseFailsWith100() {
		Codes codes = new Codes();
		TencentAuth.getInstance().mLoginListener = codes;
		new TencentAuthListener(TencentAuth.getInstance()).onComplete(new JSONObject());
		assertEquals("[100]", codes.codes.toString());
	}

	@Test
	public void weixinUserAnswerCodes() {
		Codes codes = new Codes();
		WeixinAuth.getInstance().mListener = codes;
		// The empty answer is reported as 102 and the answer carrying an errcode as 101, in that
		// order.
		WeixinAuth.getInstance().callBack("");
		WeixinAuth.getInstance().callBack("{\"errcode\":40001,\"errmsg\":\"invalid access_token\"}");
		assertEquals("[102, 101]", codes.codes.toString());
	}
}
