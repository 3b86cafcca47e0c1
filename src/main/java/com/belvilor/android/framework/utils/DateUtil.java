/*
 * Formats the current date as a yyyyMMdd key; Locale.US keeps the digits ASCII whatever the device
 * locale.
 */
package com.belvilor.android.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date keys.
 */
public class DateUtil {

	/** Today's key, e.g. "20240131". */
	public static String getYearConcatDay() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}
}
