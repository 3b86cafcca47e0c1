package com.belvilor.android.framework.utils;

/**
 * String checks and time text.
 */
public class StringUtil {

	/** True for null, empty or blank text and the text "null". */
	public static boolean isNull(String s) {
		// Only the exact text "null" counts; " null" with spaces does not.
		return s == null || s.trim().length() == 0 || "null".equals(s);
	}

	public static boolean isNotNull(String s) {
		return !isNull(s);
	}

	/** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
	public static String generateTime(long msec) {
		// Partial seconds are dropped: 3725999 ms gives "1:02:05".
		long total = msec / 1000;
		long s = total % 60;
		long m = (total / 60) % 60;
		long h = total / 3600;
		if (h > 0) {
			return String.format("%d:%02d:%02d", h, m, s);
		}
		return String.format("%02d:%02d", m, s);
	}
}
