package com.belvilor.android.vertical_food;

import android.content.Intent;

import com.belvilor.android.framework.Application;
import com.belvilor.android.vertical_food.components.EventFlushService;

import unnamed.AppStateUtil;

/**
 * The app: tracks its screens and starts the event flush service as it starts.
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

	public static WaquApplication a() {
		return getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppStateUtil.reset();
		registerActivityLifecycleCallbacks(AppStateUtil.TRACKER);
		startService(new Intent(this, EventFlushService.class));
	}
}
