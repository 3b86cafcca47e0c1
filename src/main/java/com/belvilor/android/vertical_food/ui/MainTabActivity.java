package com.belvilor.android.vertical_food.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;
import com.belvilor.android.vertical_food.ui.fragments.HomeRecomFragment;

import unnamed.ClearOfflineCacheListener;
import unnamed.ContentItemBuilder;
import unnamed.CustomDialogBuilder;
import unnamed.MainTabHandler;
import unnamed.MenuTopicAdapter;
import unnamed.UpdateCountListener;

/**
 * The main screen: tab 0 the recommendation feed, tab 1 the feed filtered by topic; entries to
 * search, attention (with the update-count badge), recommended topics, history and the user center;
 * the topic menu and the clear-offline-cache dialog.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/** Intent extra: the tab to open (0 or 1). */
	public static final String EXTRA_TAB = "tab";

	private final MainTabHandler handler = new MainTabHandler(this);
	/**
	 * Indexed by tab. A fragment is made on the first selection and then kept, only shown or
	 * hidden.
	 */
	private final HomeRecomFragment[] fragments = new HomeRecomFragment[2];
	private TextView[] tabViews;
	private TextView badgeView;
	private ListView topicMenu;
	private MenuTopicAdapter menuAdapter;
	/**
	 * -1 means no tab yet, so the first selectTab hides nothing.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab);
		tabViews = new TextView[]{(TextView) findViewById(R.id.tab_main_home), (TextView) findViewById(R.id.tab_main_topic)};
		for (int id : new int[]{R.id.tab_main_home, R.id.tab_main_topic, R.id.btn_main_search, R.id.btn_main_attention,
				R.id.btn_main_recommend, R.id.btn_main_history, R.id.btn_main_user, R.id.btn_main_topic_menu, R.id.btn_main_clear_cache}) {
			findViewById(id).setOnClickListener(this);
		}
		badgeView = (TextView) findViewById(R.id.tv_main_badge);
		topicMenu = (ListView) findViewById(R.id.lv_main_topic_menu);
		menuAdapter = new MenuTopicAdapter(this);
		topicMenu.setAdapter(menuAdapter);
		topicMenu.setOnItemClickListener(this);
		// Both tabs wait for their set-up message; the one of tab 0 carries the tab to open.
		setTabLoading(this, true, 0);
		setTabLoading(this, true, 1);
		// Queued through the handler, so the tabs are set up only after onCreate returns.
		handler.obtainMessage(104, 0, getIntent().getIntExtra(EXTRA_TAB, 0)).sendToTarget();
		handler.obtainMessage(104, 1, -1).sendToTarget();
		requestUpdateCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.sendEmptyMessage(105);
	}

	@Override
	public String getRefer() {
		return "phome";
	}

	/** True while the ad config of the profile has ads on. */
	public static boolean isShowAd() {
		// No ads until the config has loaded.
		BaiduAdConfigContent config = ContentItemBuilder.getInstance().getConfig();
		return config != null && config.adGet;
	}

	/** A loading tab cannot be chosen. */
	public static void setTabLoading(MainTabActivity activity, boolean loading, int tab) {
		// Disabled views do not receive the clicks set in onCreate.
		activity.tabViews[tab].setEnabled(!loading);
	}

	/** Shows the feed of tab (made on first use) and hides the other. */
	public static void selectTab(MainTabActivity activity, int tab) {
		// Reselecting the shown tab does nothing, so no extra transaction is made.
		if (tab == activity.currentTab) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (activity.fragments[tab] == null) {
			activity.fragments[tab] = HomeRecomFragment.newInstance(tab == 1);
			// Tab 1 gets the feed filtered by topic.
			transaction.add(R.id.fl_main_content, activity.fragments[tab]);
		} else {
			transaction.show(activity.fragments[tab]);
		}
		if (activity.currentTab >= 0) {
			transaction.hide(activity.fragments[activity.currentTab]);
		}
		// commit() runs the change later on the main thread. It throws if called after the
		// activity's state has been saved.
		transaction.commit();
		activity.currentTab = tab;
		for (int i = 0; i < activity.tabViews.length; i++) {
			activity.tabViews[i].setSelected(i == tab);
		}
	}

	/** Shows the saved update count; none hides the badge. */
	public static void updateBadge(MainTabActivity activity) {
		// 0 is the default; any count that is not positive hides the badge.
		int count = PrefsUtil.getCommonIntPrefs("flag_update_video_count", 0);
		if (count > 0) {
			activity.showUpdateCount(count);
		} else {
			activity.badgeView.setVisibility(View.GONE);
		}
	}

	/** Reloads the feeds made so far. */
	public static void refreshTabs(MainTabActivity activity) {
		// Only fragments made so far; a tab not yet opened loads when first chosen.
		for (HomeRecomFragment fragment : activity.fragments) {
			if (fragment != null) {
				fragment.onRefresh();
			}
		}
	}

	/** The badge on the attention entry. */
	public void showUpdateCount(int count) {
		badgeView.setText(String.valueOf(count));
		badgeView.setVisibility(View.VISIBLE);
	}

	/** Asks the server how many new videos the subscribed playlists have; a failure changes nothing. */
	private void requestUpdateCount() {
		final UpdateCountListener listener = new UpdateCountListener(this);
		// With no error listener, a failure leaves the badge as saved. Volley passes only the
		// body, so 200 is supplied here; the listener runs on the main thread.
		RequestService.getInstance().add(new StringRequest(RequestService.rewrite("http://api.example/v4/user/updateCount.json"),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						listener.onComplete(200, response);
					}
				}, null));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tab_main_home || id == R.id.tab_main_topic) {
			selectTab(this, id == R.id.tab_main_home ? 0 : 1);
		} else if (id == R.id.btn_main_search) {
			startActivity(new Intent(this, SearchActivity.class));
		} else if (id == R.id.btn_main_attention) {
			startActivity(new Intent(this, UserAttentionActivity.class));
		} else if (id == R.id.btn_main_recommend) {
			startActivity(new Intent(this, UserRecommendActivity.class));
		} else if (id == R.id.btn_main_history) {
			startActivity(new Intent(this, KeptBaseActivity.class));
		} else if (id == R.id.btn_main_user) {
			startActivity(new Intent(this, UserCenterActivity.class));
		} else if (id == R.id.btn_main_topic_menu) {
			// Works as a toggle; the topic list is reread from the DAO only when the menu opens.
			boolean show = topicMenu.getVisibility() != View.VISIBLE;
			if (show) {
				menuAdapter.setList(DaoManager.getDao(TopicDao.class).getAll());
			}
			topicMenu.setVisibility(show ? View.VISIBLE : View.GONE);
		} else if (id == R.id.btn_main_clear_cache) {
			new CustomDialogBuilder(this).setTitle(R.string.home_clear_cache_title).setMessage(R.string.home_clear_cache_message)
					.setRightButton(R.string.home_clear_cache, new ClearOfflineCacheListener(this)).create().show();
		}
	}

	/** A topic of the menu opens its topic home. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hidden before leaving, so the menu is closed on return.
		topicMenu.setVisibility(View.GONE);
		// The menu adapter's items are Topic objects; the cast relies on it.
		TopicHomeActivity.start(this, (Topic) menuAdapter.getItem(position), getRefer());
	}
}
