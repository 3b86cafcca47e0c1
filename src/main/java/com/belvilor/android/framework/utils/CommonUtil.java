package com.belvilor.android.framework.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.util.Collection;

/**
 * Small shared helpers.
 */
public class CommonUtil {

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/** A count for display: "1.2万" from ten thousand on, else the number. */
	public static String getFilterCount(int count) {
		if (count >= 10000) {
			// E.g. 12345 gives "1.2万"; String.format uses the default locale, so the decimal mark
			// can be a comma.
			return String.format("%.1f万", count / 10000f);
		}
		return String.valueOf(count);
	}

	/** The host of a URL. */
	public static String getUrlHost(String url) {
		// Null when the URL has no host part, e.g. a relative path.
		return Uri.parse(url).getHost();
	}

	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
