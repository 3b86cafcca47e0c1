package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;
import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import unnamed.AttentionDefaultTabTask;
import unnamed.AttentionPageChangeListener;
import unnamed.AttentionPagerAdapter;
import unnamed.AttentionTabSwitchTask;
import unnamed.LoadErrorListener;
import unnamed.PullDownListener;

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
		// Array order must match the tab order: 0 is new videos, 1 is subscribed playlists.
		fragments = new AttentionTabFragment[]{new UserAttentionUpdateFragment(), new UserAttentionPlFragment()};
		AttentionPagerAdapter adapter = new AttentionPagerAdapter(this, getSupportFragmentManager());
		// Titles are set before the adapter is attached to the pager.
		adapter.titles = new String[]{getString(R.string.user_attention_tab_update), getString(R.string.user_attention_tab_playlist)};
		viewPager.setAdapter(adapter);
		pageListener = new AttentionPageChangeListener(this, null);
		// Page changes reach pageListener through the indicator, which is bound to the pager on
		// the next line.
		indicator.setOnPageChangeListener(pageListener);
		indicator.setViewPager(viewPager);
		if (getIntent().hasExtra(EXTRA_TAB)) {
			// Posted so the switch runs after the pager is laid out. The default 0 is never used,
			// because the extra is known to exist.
			viewPager.post(new AttentionTabSwitchTask(this, getIntent().getIntExtra(EXTRA_TAB, 0)));
		} else {
			viewPager.post(new AttentionDefaultTabTask(this));
		}
		// A default tab equal to the current one selects no page, so that tab is told here.
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				// Posted after the tab task, so this sees the page that task chose.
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
	 * A page of the tabs: a pull-to-refresh list paged on at its end, loaded the first time the tab
	 * is selected; told when a neighbour is selected.
	 */
	public static abstract class AttentionTabFragment extends Fragment implements PullDownListener, LoadErrorListener {
		/**
		 * While true, onLoadMore requests nothing.
		 */
		public boolean isLoading;
		public ScrollOverListView contentListView;
		public LoadStatusView emptyLayout;
		public Context context;

		/**
		 * Remembers a selection made before the view exists, so onCreateView can load.
		 */
		private boolean selected;
		/**
		 * Makes firstLoad run at most once per fragment instance.
		 */
		private boolean loaded;

		/** The list's adapter, made when the view is. */
		protected abstract ListAdapter createAdapter();

		/** Starts a page request: 2 the first page, 3 the next. */
		protected abstract void request(int pageMode);

		/** True when a page follows the last one loaded. */
		protected abstract boolean hasMore();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			context = getActivity();
			View view = inflater.inflate(R.layout.fragment_user_attention, container, false);
			contentListView = (ScrollOverListView) view.findViewById(R.id.lv_attention);
			emptyLayout = (LoadStatusView) view.findViewById(R.id.lsv_attention);
			contentListView.setAdapter(createAdapter());
			contentListView.setOnPullDownListener(this);
			emptyLayout.setLoadErrorListener(this);
			// The tab was selected before its view existed, so it loads now.
			if (selected) {
				load();
			}
			return view;
		}

		public void onTabSelected(String from, long rseq) {
			selected = true;
			// Without a view yet, the load waits for onCreateView.
			if (contentListView != null) {
				load();
			}
		}

		public void onUnselected() {
		}

		private void load() {
			// A second selection or a recreated view does not load again.
			if (!loaded) {
				loaded = true;
				firstLoad();
			}
		}

		/** The first load; later ones come from a pull or the end of the list. */
		protected void firstLoad() {
			request(2);
		}

		@Override
		public void onRefresh() {
			// A pull always requests the first page again.
			request(2);
		}

		@Override
		public void onLoadMore() {
			// Skipped while a request runs or when no page follows. The footer is stopped so it
			// does not spin.
			if (!isLoading && hasMore()) {
				request(3);
			} else {
				contentListView.stopLoadMore();
			}
		}

		@Override
		public void onReload() {
			// A reload and the error view's action both restart from the first page.
			request(2);
		}

		@Override
		public void onLoadErrorAction() {
			request(2);
		}
	}
}
