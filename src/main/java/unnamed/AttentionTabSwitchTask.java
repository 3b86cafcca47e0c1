/*
 * Captures a position at construction and, when run, moves the user attention activity's indicator
 * to that position.
 */
package unnamed;

import com.belvilor.android.vertical_food.ui.UserAttentionActivity;

public class AttentionTabSwitchTask implements Runnable {
	final UserAttentionActivity activity;
	final int position;

	@Override
	public void run() {
		UserAttentionActivity.getIndicator(activity).setCurrentItem(position);
	}

	public AttentionTabSwitchTask(UserAttentionActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}
}
