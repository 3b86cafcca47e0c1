/*
 * Picks the starting tab of the user attention pager when run. It selects page 0 if the stored
 * video update count is positive or there is no network connection, and page 1 otherwise.
 */
package unnamed;

import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;

public class AttentionDefaultTabTask implements Runnable {
	final UserAttentionActivity activity;

	@Override
	public void run() {
		// The preference defaults to 0 when absent, so a missing count with a working connection
		// selects page 1.
		if (PrefsUtil.getCommonIntPrefs("flag_update_video_count", 0) > 0
				|| !NetworkUtil.isConnected(activity)) {
			UserAttentionActivity.getViewPager(activity).setCurrentItem(0);
		} else {
			UserAttentionActivity.getViewPager(activity).setCurrentItem(1);
		}
	}

	public AttentionDefaultTabTask(UserAttentionActivity activity) {
		this.activity = activity;
	}
}
