// Stand-in for the Tencent Open SDK entry point (com.tencent.tauth.Tencent, QQ sign-in): no QQ app and no
// network; login answers at once with an identity made from the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

/** QQ sign-in for one app id; keeps the signed-in token. */
public class Tencent {

	private final String mAppId;
	private final QQToken mToken;

	private Tencent(String appId) {
		mAppId = appId;
		mToken = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** Login answers the listener directly here, so no activity result is pending: returns false. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	/** Nothing to hand on: see onActivityResultData. */
	public static void handleResultData(Intent data, IUiListener listener) {
	}

	/** Signs in: answers on the main thread with openid (stable per app id), access_token and expires_in. */
	public int login(Activity activity, String scope, final IUiListener listener) {
		final JSONObject json = new JSONObject();
		try {
			json.put("ret", 0);
			json.put("openid", digest("openid:" + mAppId));
			json.put("access_token", digest("token:" + mAppId + ":" + System.nanoTime()));
			json.put("expires_in", "7776000");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// This stub always completes; in the SDK the user can cancel or the login can fail, which
		// gives onCancel or onError.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(json);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		mToken.setAccessToken(null, "0");
		mToken.setOpenId(null);
	}

	public void setAccessToken(String token, String expiresIn) {
		mToken.setAccessToken(token, expiresIn);
	}

	public void setOpenId(String openId) {
		mToken.setOpenId(openId);
	}

	public QQToken getQQToken() {
		return mToken;
	}

	/** 32 upper-case hex digits of the MD5 of text, the form of a QQ openid. */
	private static String digest(String text) throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032X", new BigInteger(1, md5));
	}
}
