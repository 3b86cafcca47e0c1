package com.belvilor.android.vertical_food.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;
import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;

import unnamed.AttentionDefaultTabTask;
import unnamed.AttentionPageChangeListener;
import unnamed.AttentionPagerAdapter;
import unnamed.AttentionTabSwitchTask;

/**
 * What the user follows, in two tabs: the new videos of the subscribed playlists (0) and the
 * subscribed playlists (1).
 */
public class UserAttentionActivity extends BaseActivity {

	/** Optional start tab; without it AttentionDefaultTabTask picks one. */
	public static final String EXTRA_TAB = "extra_tab";

	private ViewPager viewPager;
	private PageSlidingIndicator indicator;
	private AttentionTabFragment[] fragments;
	private AttentionPageChangeListener pageListener;

	public static ViewPager getViewPager(UserAttentionActivity activity) {
		return activity.viewPager;
	}

	public static PageSlidingIndicator getIndicator(UserAttentionActivity activity) {
		return activity.indicator;
	}

	public static AttentionTabFragment[] getFragments(UserAttentionActivity activity) {
		return activity.fragments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_attention);
		viewPager = (ViewPager) findViewById(R.id.vp_attention);
		indicator = (PageSlidingIndicator) findViewById(R.id.psi_attention);
		fragments = new AttentionTabFragment[]{new UserAttentionUpdateFragment(), new UserAttentionPlFragment()};
		AttentionPagerAdapter adapter = new AttentionPagerAdapter(this, getSupportFragmentManager());
		adapter.titles = new String[]{getString(R.string.user_attention_tab_update), getString(R.string.user_attention_tab_playlist)};
		viewPager.setAdapter(adapter);
		pageListener = new AttentionPageChangeListener(this, null);
		indicator.setOnPageChangeListener(pageListener);
		indicator.setViewPager(viewPager);
		if (getIntent().hasExtra(EXTRA_TAB)) {
			viewPager.post(new AttentionTabSwitchTask(this, getIntent().getIntExtra(EXTRA_TAB, 0)));
		} else {
			viewPager.post(new AttentionDefaultTabTask(this));
		}
		// A default tab equal to the current one selects no page, so that tab is told here.
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				if (viewPager.getCurrentItem() == 0) {
					pageListener.onPageSelected(0);
				}
			}
		});
	}

	@Override
	public String getRefer() {
		return "pattention";
	}

	/**
	 * A page of the tabs: told when it is selected and when a neighbour is.
	 */
	public static abstract class AttentionTabFragment extends Fragment {
		public abstract void onTabSelected(String from, long rseq);

		public void onUnselected() {
		}
	}
}
