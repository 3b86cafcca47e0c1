package com.belvilor.android.vertical_food.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the activities that host cards: cards read the page refer and the refer sequence (the
 * time this page was opened) for the events they record.
 */
public class BaseActivity extends FragmentActivity {
	private final long referSeq = System.currentTimeMillis();

	/** The page source code; subclasses name their page. */
	public String getRefer() {
		return "";
	}

	public long getReferSeq() {
		return referSeq;
	}
}
