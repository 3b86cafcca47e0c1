package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the activities that host cards: cards read the page refer and the refer sequence (the
 * time this page was opened) for the events they record.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Set once per instance; a recreated activity, for example after rotation, gets a new value.
	 */
	private final long referSeq = System.currentTimeMillis();

	/** The page source code; subclasses name their page. */
	public String getRefer() {
		return "";
	}

	public long getReferSeq() {
		return referSeq;
	}

	/** Starts the intent; from outside an activity in a new task. */
	static void launch(Context context, Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
		// context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Registers a receiver of the app's own broadcasts (not exported, where the system asks). */
	public void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// From Android 13 a receiver of non-system broadcasts must state whether it is exported;
		// older versions lack the flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
}
