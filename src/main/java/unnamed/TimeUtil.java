package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time text.
 */
public class TimeUtil {

	/**
	 * A time in ms (as text) as "刚刚" / "N分钟前" / "N小时前" / "N天前", or the date after a
	 * month; text that is not a number is returned as it is.
	 */
	public static String formatTime(String msText) {
		long ms;
		try {
			ms = Long.parseLong(msText);
		} catch (NumberFormatException e) {
			// parseLong throws this for null too, so null gives an empty string.
			return msText == null ? "" : msText;
		}
		// Division floors, so 119 999 ms is 1 minute. A time ahead of now gives a negative count
		// and so "刚刚".
		long minutes = (System.currentTimeMillis() - ms) / 60000;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		if (minutes < 60 * 24) {
			return (minutes / 60) + "小时前";
		}
		if (minutes < 60 * 24 * 30) {
			return (minutes / (60 * 24)) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
	}
}
