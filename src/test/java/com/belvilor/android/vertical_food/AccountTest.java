/*
 * Drives the user center screen through both third-party logins and checks what the test server
 * received and what the app stored. Each step clicks a button and waits with await until the
 * screen or a preference shows the result. It then reads the first or only request the server
 * recorded on the matching path. The QQ test runs its steps in order on one activity, so bind,
 * profile and logout all happen after the login.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.ui.UserCenterActivity;
import com.belvilor.android.vertical_food.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Account: QQ sign-in (Tencent SDK stand-in) from the user center, then bind QQ, profile and logout,
 * each reaching the server stand-in; WeChat sign-in through its entry activity and the server's token and user info.
 */
public class AccountTest extends AppTestSupport {
	@Test
	public void qqLoginBindProfileLogout() {
		UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		final TextView name = activity.findViewById(R.id.tv_user_name);
		final TextView status = activity.findViewById(R.id.tv_login_status);

		activity.findViewById(R.id.btn_login_qq).performClick();
		// Login is asynchronous, so the wait ends only once the shown name starts with "QQ"; only
		// then is there a login request at index 0 to read.
		await("QQ login", () -> name.getText().toString().startsWith("QQ"));
		Map<String, String> login = server.requests("/v4/user/login.json").get(0);
		assertEquals("01", login.get("source"));
		assertEquals(name.getText().toString(), login.get("nickName"));
		// The sent third-party id must equal the open id the app saved in preferences, which ties
		// the request to the stored login.
		assertEquals(PrefsUtil.getCommonStringPrefs("save_tencent_login_open_id", ""), login.get("thirdPartyId"));

		((EditText) activity.findViewById(R.id.et_bind_qq)).setText("10001");
		activity.findViewById(R.id.btn_bind_qq).performClick();
		await("bind QQ", () -> activity.getString(R.string.user_bind_qq_done).equals(status.getText().toString()));
		assertEquals("10001", server.requests("/v4/user/recordqq.json").get(0).get("qq"));

		activity.findViewById(R.id.btn_profile).performClick();
		await("profile", () -> "general_child".equals(PrefsUtil.getProfile()));
		assertEquals("general_child", server.requests("/v4/user/updateprofile.json").get(0).get("profile"));

		activity.findViewById(R.id.btn_logout).performClick();
		await("logout", () -> activity.getString(R.string.user_not_logged_in).equals(name.getText().toString()));
		assertEquals(1, server.requests("/v4/user/logout.json").size());
		assertEquals("", PrefsUtil.getCommonStringPrefs("save_tencent_login_open_id", ""));
	}

	@Test
	public void weixinLoginThroughEntryActivity() {
		UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		final TextView name = activity.findViewById(R.id.tv_user_name);

		activity.findViewById(R.id.btn_login_weixin).performClick();
		// The click starts an activity, and WXEntryActivity is built from that started intent so
		// that it runs as the reply to the login.
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		await("WeChat login", () -> name.getText().toString().startsWith("微信"));
		Map<String, String> login = server.requests("/v4/user/login.json").get(0);
		assertEquals("02", login.get("source"));
		assertEquals(name.getText().toString(), login.get("nickName"));
		assertEquals(PrefsUtil.getCommonStringPrefs("save_wx_open_id", ""), login.get("thirdPartyId"));
		// The avatar address sent at login points at the test server, because its base URL is
		// joined with the image path.
		assertEquals(server.baseUrl() + "/img/icon.png", login.get("picAddress"));
	}
}
