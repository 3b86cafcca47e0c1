/*
 * A user-center screen that routes nine views into one onClick. Sign-in runs in order: login
 * starts AuthHandler.auth, authSuccess saves the auth user and calls AccountAction.didLogin, and
 * onLoginSuccess stores the nickname and profile in prefs. Logout goes through didLogout and then
 * onLogoutSuccess, which drops the tokens of the auth kept in the static field. A profile switch
 * is held in pendingProfile and only saved once the server confirms it. The resolution index is
 * read from prefs here, while ResolutionDialogListener changes it through the static accessors.
 * Activity results are passed to TencentAuth.
 */
package com.belvilor.android.vertical_food.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.UserInfo;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.account.AccountAction;
import com.belvilor.android.vertical_food.account.action.BindProfileAction;
import com.belvilor.android.vertical_food.account.action.BindQQAction;
import com.belvilor.android.vertical_food.account.action.LoginAction;
import com.belvilor.android.vertical_food.account.action.LogoutAction;
import com.belvilor.android.vertical_food.account.auth.AuthHandler;
import com.belvilor.android.vertical_food.account.auth.AuthUserInfo;
import com.belvilor.android.vertical_food.account.auth.IAuth;
import com.belvilor.android.vertical_food.account.auth.OnAuthListener;
import com.belvilor.android.vertical_food.account.auth.thirdparty.TencentAuth;
import com.belvilor.android.vertical_food.ui.fragments.LocalVideosFragment;

import unnamed.ResolutionDialogListener;

/**
 * User center: third-party sign-in, logout, QQ binding and profile, the playback resolution, and
 * the entries to history and local videos.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener, OnAuthListener,
		LoginAction.OnLoginListener, LogoutAction.OnLogoutListener, BindQQAction.OnBindQQListener,
		BindProfileAction.OnBindProfileListener {

	/** The signed-in user's nickname. */
	public static final String KEY_USER_NICKNAME = "flag_user_nickname";

	/** The auth that signed in during this run; its tokens are dropped on logout. */
	private static IAuth signedInAuth;

	/** Index of the playback resolution: 0 normal, 1 super. */
	private int resolution;
	private TextView resolutionText;
	private TextView userNameText;
	private TextView statusText;
	private EditText qqEdit;
	private Button profileButton;
	/**
	 * Set in authSuccess and read by onLoginSuccess for the nickname, so a login success must
	 * follow a successful auth.
	 */
	private AuthUserInfo authUser;
	/**
	 * Holds the requested profile between didProfile and its callback; the prefs change only in
	 * onBindProfileSuccess.
	 */
	private String pendingProfile;

	public static int getResolution(UserCenterActivity activity) {
		return activity.resolution;
	}

	public static void setResolution(UserCenterActivity activity, int resolution) {
		activity.resolution = resolution;
	}

	public static void showResolution(UserCenterActivity activity) {
		// Only 1 shows the super label; any other value shows normal.
		activity.resolutionText.setText(activity.resolution == 1 ? R.string.user_resolution_super : R.string.user_resolution_normal);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		statusText = (TextView) findViewById(R.id.tv_login_status);
		qqEdit = (EditText) findViewById(R.id.et_bind_qq);
		profileButton = (Button) findViewById(R.id.btn_profile);
		resolutionText = (TextView) findViewById(R.id.tv_resolution);
		// Each of these views is handled by onClick below.
		int[] clickable = {R.id.btn_login_qq, R.id.btn_login_weixin, R.id.btn_login_sina, R.id.btn_logout,
				R.id.btn_bind_qq, R.id.btn_profile, R.id.ll_resolution, R.id.tv_history_entry, R.id.tv_local_entry};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		// The stored value "super" maps to 1, and any other value, or the "normal" default when
		// none is stored, maps to 0.
		resolution = "super".equals(PrefsUtil.getCommonStringPrefs("flag_play_resolution", "normal")) ? 1 : 0;
		showResolution(this);
		showUser();
		showProfile();
	}

	@Override
	public String getRefer() {
		return "pucenter";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_login_qq) {
			// Each sign-in button passes its own type code to AuthHandler, and authSuccess or
			// authFail reports back.
			login("01");
		} else if (id == R.id.btn_login_weixin) {
			login("02");
		} else if (id == R.id.btn_login_sina) {
			login("03");
		} else if (id == R.id.btn_logout) {
			AccountAction.getInstance().didLogout(this);
		} else if (id == R.id.btn_bind_qq) {
			// Input is trimmed first; a blank entry only shows a message and sends no request.
			String qq = qqEdit.getText().toString().trim();
			if (TextUtils.isEmpty(qq)) {
				statusText.setText(R.string.user_bind_qq_empty);
			} else {
				AccountAction.getInstance().didBindQQ(qq, this);
			}
		} else if (id == R.id.btn_profile) {
			// The choice flips between the adult and the child profile.
			pendingProfile = "general_child".equals(PrefsUtil.getProfile()) ? "general" : "general_child";
			// When the current profile is "general_child" the request is "general"; for any other
			// value, including none, it is "general_child".
			AccountAction.getInstance().didProfile(pendingProfile, this);
		} else if (id == R.id.ll_resolution) {
			// The dialog opens with the current resolution index checked.
			new AlertDialog.Builder(this).setTitle(R.string.user_resolution)
					.setSingleChoiceItems(new CharSequence[]{getString(R.string.user_resolution_normal), getString(R.string.user_resolution_super)},
							resolution, new ResolutionDialogListener(this)).show();
		} else if (id == R.id.tv_history_entry) {
			startActivity(new Intent(this, KeptBaseActivity.class));
		} else if (id == R.id.tv_local_entry) {
			// Adds the local-videos fragment only once; later taps do nothing while it is in its
			// frame.
			if (getSupportFragmentManager().findFragmentById(R.id.frame_local_videos) == null) {
				getSupportFragmentManager().beginTransaction().add(R.id.frame_local_videos, new LocalVideosFragment()).commit();
			}
		}
	}

	private void login(String type) {
		// This status stays until an auth or login callback overwrites it.
		statusText.setText(R.string.user_logging_in);
		new AuthHandler().auth(this, type, this);
	}

	private void showUser() {
		String nickname = PrefsUtil.getCommonStringPrefs(KEY_USER_NICKNAME, "");
		// An empty stored nickname shows the not-logged-in text.
		userNameText.setText(TextUtils.isEmpty(nickname) ? getString(R.string.user_not_logged_in) : nickname);
	}

	private void showProfile() {
		profileButton.setText("general_child".equals(PrefsUtil.getProfile()) ? R.string.user_profile_child : R.string.user_profile_general);
	}

	@Override
	public void authSuccess(AuthUserInfo userInfo) {
		authUser = userInfo;
		// The new auth object of the signed-in type is kept statically, so a later instance of
		// this screen in the same process can still unAuth it at logout.
		signedInAuth = new AuthHandler().createAuth(this, userInfo.type);
		AccountAction.getInstance().didLogin(userInfo, this);
	}

	@Override
	public void authFail(int errorType) {
		statusText.setText(getString(R.string.user_auth_fail, errorType));
	}

	@Override
	public void onLoginSuccess(UserInfo user) {
		// The nickname shown comes from the auth result, not from the server's UserInfo.
		PrefsUtil.saveCommonStringPrefs(KEY_USER_NICKNAME, authUser.nickname);
		// A missing or empty server profile leaves the stored profile as it was.
		if (user != null && !TextUtils.isEmpty(user.profile)) {
			PrefsUtil.saveCommonStringPrefs(PrefsUtil.KEY_PROFILE, user.profile);
		}
		LoginAction.initLoginTip();
		statusText.setText("");
		showUser();
		showProfile();
	}

	@Override
	public void onLoginFail(int errorCode) {
		statusText.setText(getString(R.string.user_login_fail, errorCode));
	}

	@Override
	public void onLogoutSuccess() {
		// The field is null when no sign-in happened in this process; then only the stored
		// nickname is cleared.
		if (signedInAuth != null) {
			signedInAuth.unAuth();
			signedInAuth = null;
		}
		PrefsUtil.deleteCommonKey(KEY_USER_NICKNAME);
		statusText.setText("");
		showUser();
	}

	@Override
	public void onLogoutFail() {
		statusText.setText(R.string.user_logout_fail);
	}

	@Override
	public void onBindQQSuccess() {
		statusText.setText(R.string.user_bind_qq_done);
	}

	@Override
	public void onBindQQFail() {
		statusText.setText(R.string.user_bind_qq_fail);
	}

	@Override
	public void onBindProfileSuccess() {
		// The choice made in onClick is stored only now, after the server has accepted it.
		PrefsUtil.saveCommonStringPrefs(PrefsUtil.KEY_PROFILE, pendingProfile);
		showProfile();
	}

	@Override
	public void onBindProfileFail() {
		statusText.setText(R.string.user_profile_fail);
	}

	/**
	 * The QQ sign-in answers here (request 10100); TencentAuth hands it to the SDK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is forwarded unfiltered after the base class has handled it.
		TencentAuth.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
