package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;

public class AttentionPageChangeListener implements ViewPager.OnPageChangeListener {
	final UserAttentionActivity activity;

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	/**
	 * Marks both neighbouring pages as unselected, which are bounds checked, and then notifies the
	 * page that was selected.
	 */
	@Override
	public void onPageSelected(int i) {
		if (i - 1 >= 0) {
			UserAttentionActivity.getFragments(activity)[i - 1].onUnselected();
		}
		if (i + 1 < UserAttentionActivity.getFragments(activity).length) {
			UserAttentionActivity.getFragments(activity)[i + 1].onUnselected();
		}
		// Page 0 must be a UserAttentionUpdateFragment and every other page a
		// UserAttentionPlFragment, or the casts fail.
		if(i == 0) {
			((UserAttentionUpdateFragment) UserAttentionActivity.getFragments(activity)[i]).onTabSelected("",
					activity.getReferSeq());
		} else {
			((UserAttentionPlFragment) UserAttentionActivity.getFragments(activity)[i]).onTabSelected("",
					activity.getReferSeq());
		}
	}

	private AttentionPageChangeListener(
			UserAttentionActivity userattentionactivity) {
		activity = userattentionactivity;
	}

	/**
	 * The tag argument is unused and only exposes the private constructor.
	 */
	public AttentionPageChangeListener(
			UserAttentionActivity userattentionactivity, AttentionDefaultTabTask tag) {
		this(userattentionactivity);
	}
}
