/*
 * Reacts to page changes in the user attention pager. It tells the neighbours of the selected page
 * that they are no longer selected, then passes the activity's refer sequence to the newly
 * selected fragment. Scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;

public class AttentionPageChangeListener implements ViewPager.OnPageChangeListener {
	final UserAttentionActivity activity;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only the immediate neighbours are unselected; with three pages, selecting page 1
		// unselects 0 and 2, while selecting page 0 unselects only 1.
		if (position - 1 >= 0) {
			UserAttentionActivity.getFragments(activity)[position - 1].onUnselected();
		}
		if (position + 1 < UserAttentionActivity.getFragments(activity).length) {
			UserAttentionActivity.getFragments(activity)[position + 1].onUnselected();
		}
		// Page 0 is cast to UserAttentionUpdateFragment and any other index to
		// UserAttentionPlFragment, so the activity's fragment array must hold those types in that
		// order.
		if(position == 0) {
			((UserAttentionUpdateFragment) UserAttentionActivity.getFragments(activity)[position]).onTabSelected("",
					activity.getReferSeq());
		} else {
			((UserAttentionPlFragment) UserAttentionActivity.getFragments(activity)[position]).onTabSelected("",
					activity.getReferSeq());
		}
	}

	private AttentionPageChangeListener(
			UserAttentionActivity activity) {
		this.activity = activity;
	}

	/**
	 * The second argument is not used; it only selects this public constructor.
	 */
	public AttentionPageChangeListener(
			UserAttentionActivity activity, AttentionDefaultTabTask tag) {
		this(activity);
	}
}
