package com.belvilor.android.vertical_food.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;

import unnamed.ContentItemBuilder;
import unnamed.SplashAdCallback;
import unnamed.SplashCountdownHandler;
import unnamed.VitamioInitTask;

/**
 * The launcher: initialises the player, fetches the ad config, shows the splash ad with its
 * countdown and skip button, then opens the main screen (also when the ad fails or is dismissed).
 */
public class LaunchActivity extends BaseActivity {
	/**
	 * Its messages are dropped in onDestroy, so none runs on a finished activity.
	 */
	private final Handler handler = new SplashCountdownHandler(this);
	private TextView skipView;
	private int countdown;
	private boolean navigated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		skipView = (TextView) findViewById(R.id.tv_splash_skip);
		// Called directly on this thread, so it finishes before the config request starts.
		new VitamioInitTask(this).run();
		// The splash waits until loadConfig calls back.
		ContentItemBuilder.getInstance().loadConfig(new Runnable() {
			@Override
			public void run() {
				showSplash();
			}
		});
	}

	/** Shows the configured splash ad; without one the splash ad fails at once. */
	private void showSplash() {
		BaiduAdConfigContent.Splash splash = ContentItemBuilder.getInstance().getSplash();
		String adId = splash == null ? null : splash.adId;
		new SplashAd(this, (ViewGroup) findViewById(R.id.fl_splash_container), new SplashAdCallback(this, adId), adId, true);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "plaunch";
	}

	public static Handler getHandler(LaunchActivity activity) {
		return activity.handler;
	}

	public static void proceedAfterAdDismissed(LaunchActivity activity) {
		navigateToMain(activity);
	}

	public static void proceedAfterAdFailed(LaunchActivity activity) {
		navigateToMain(activity);
	}

	public static TextView getSkipView(LaunchActivity activity) {
		return activity.skipView;
	}

	public static int getCountdown(LaunchActivity activity) {
		return activity.countdown;
	}

	public static void setCountdown(LaunchActivity activity, int countdown) {
		activity.countdown = countdown;
	}

	public static void decrementCountdown(LaunchActivity activity) {
		activity.countdown--;
	}

	/** Opens the main screen once and closes the splash. */
	public static void navigateToMain(LaunchActivity activity) {
		// The flag stops a second callback, such as dismiss after fail, from opening the main
		// screen again.
		if (!activity.navigated) {
			activity.navigated = true;
			activity.startActivity(new Intent(activity, MainTabActivity.class));
			// finish keeps the splash off the back stack.
			activity.finish();
		}
	}
}
