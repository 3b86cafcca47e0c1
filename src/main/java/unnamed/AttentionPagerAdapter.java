/*
 * Feeds the user attention pager the fragments held by the activity, reading the array on every
 * call. Titles come from the public titles array, which must have an entry for each page before
 * titles are requested.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvilor.android.vertical_food.ui.UserAttentionActivity;

public class AttentionPagerAdapter extends FragmentStatePagerAdapter {
    final UserAttentionActivity activity;
	public String[] titles;

	@Override
	public int getCount() {
		// A null fragment array yields zero pages instead of a null dereference.
		return UserAttentionActivity.
		        getFragments(activity) == null ? 0
		                : UserAttentionActivity.
		                getFragments(activity).length;
	}

	@Override
	public Fragment getItem(int position) {
		return UserAttentionActivity.getFragments(activity)[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Parcelable saveState() {
		// Returning null means this adapter contributes no saved state to the pager.
		return null;
	}

	public AttentionPagerAdapter(UserAttentionActivity activity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}
}
