package com.belvilor.android.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes.
 */
public class ScreenUtil {

	/** Width of the screen in its current orientation. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Width of the screen held upright (the shorter side). */
	public static int getRtScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Gives the same value in portrait and landscape.
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
