package com.belvilor.android.vertical_food;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.belvilor.android.framework.Application;
import com.belvilor.android.vertical_food.components.EventFlushService;

import unnamed.AppStateUtil;

/**
 * The app: tracks its screens, starts the event flush service as it starts and has an hourly alarm
 * start it again, also while the app is not in use.
 */
public class WaquApplication extends Application {

	/** Where the current search was started from (page source of the search screens). */
	public String searchSource;

	public static WaquApplication getInstance() {
		return (WaquApplication) Application.getInstance();
	}

	public static WaquApplication getApp() {
		return getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before the tracker is registered, so no screen event reaches it first.
		AppStateUtil.reset();
		registerActivityLifecycleCallbacks(AppStateUtil.TRACKER);
		Intent flush = new Intent(this, EventFlushService.class);
		// Started once at launch; the alarm then starts it about hourly. ELAPSED_REALTIME does not
		// wake the device. The same request code and intent give the same PendingIntent, so a
		// restart replaces the alarm rather than adding one.
		startService(flush);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
				PendingIntent.getService(this, 0, flush, PendingIntent.FLAG_IMMUTABLE));
	}
}
