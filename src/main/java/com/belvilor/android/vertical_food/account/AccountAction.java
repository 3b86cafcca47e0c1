/*
 * Exposes one shared entry point for the account requests: each did* method builds a fresh action
 * object holding its arguments and listener and starts it at once, so results come back only
 * through that listener. The shared instance lives in AccountActionHolder and is created when that
 * holder class is first initialized.
 */
package com.belvilor.android.vertical_food.account;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.account.action.BindProfileAction;
import com.belvilor.android.vertical_food.account.action.BindQQAction;
import com.belvilor.android.vertical_food.account.action.LoginAction;
import com.belvilor.android.vertical_food.account.action.LogoutAction;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;

public class AccountAction {

	/**
	 * Package-private, so code outside this package reaches the object through getInstance; the
	 * log line marks each construction.
	 */
	AccountAction() {
		LogUtil.d("--------create AccountAction--------");
	}

	public static AccountAction getInstance() {
		return AccountActionHolder.instance;
	}

	/**
	 * A new LoginAction per call means two logins in flight share no fields.
	 */
	public void didLogin(AuthUserInfo userInfo, LoginAction.OnLoginListener listener) {
		new LoginAction(userInfo, listener).doAction();
	}

	public void didBindQQ(String qq, BindQQAction.OnBindQQListener listener) {
		new BindQQAction(qq, listener).doAction();
	}

	public void didLogout(LogoutAction.OnLogoutListener listener) {
		new LogoutAction(listener).doAction();
	}

	public void didProfile(String profile, BindProfileAction.OnBindProfileListener listener) {
		new BindProfileAction(profile, listener).doAction();
	}
}
