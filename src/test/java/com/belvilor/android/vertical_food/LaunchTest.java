/*
 * Drives LaunchActivity under Robolectric against the server's ad config and checks three ways it
 * hands over to MainTabActivity: a tap on skip, the end of the countdown, and no config at all.
 * launchToSplash builds the activity and waits until the splash ad shows. assertOpensMain is the
 * shared end check: the next started intent must name MainTabActivity and the launch screen must
 * be finishing.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.ui.LaunchActivity;
import com.belvilor.android.vertical_food.ui.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Launch: the splash ad of the server's ad config, its countdown and skip button, then the main screen. */
public class LaunchTest extends AppTestSupport {

	private LaunchActivity launchToSplash() {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		TextView skip = activity.findViewById(R.id.tv_splash_skip);
		// The skip label becomes visible only with the splash ad, so this wait marks the ad being
		// on screen.
		await("the splash ad", () -> skip.getVisibility() == View.VISIBLE);
		// By the time the splash shows, this launch has been counted in the common prefs, giving 1
		// on a first launch.
		assertEquals(1, PrefsUtil.getCommonIntPrefs("flag_app_launch_count", 0));
		return activity;
	}

	private static void assertOpensMain(LaunchActivity activity) {
		// If no activity was started this is null, and the next line fails the test with a
		// NullPointerException.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skipTapOpensMain() {
		LaunchActivity activity = launchToSplash();
		activity.findViewById(R.id.tv_splash_skip).performClick();
		// Runs the work the click queued on the main looper, so the start of the main screen
		// happens before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertOpensMain(activity);
	}

	@Test
	public void countdownOpensMain() {
		LaunchActivity activity = launchToSplash();
		// The config's 3 seconds count down once a second, then the splash ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		// At 2.1 s two ticks of the 3 have passed, so the label shows 1 second left and nothing
		// has been started yet.
		assertEquals("跳过广告  1秒", ((TextView) activity.findViewById(R.id.tv_splash_skip)).getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// One more second brings the total to 3.1 s, past the 3 seconds of the config.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertOpensMain(activity);
	}

	@Test
	public void noAdConfigGoesStraightToMain() {
		// With the server stopped the ad config cannot load, so no splash shows and the wait is
		// for the activity to finish.
		server.stop();
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		await("the main screen", () -> activity.isFinishing());
		assertOpensMain(activity);
	}
}
