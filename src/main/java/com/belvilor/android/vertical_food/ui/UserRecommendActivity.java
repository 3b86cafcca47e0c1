package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.extendviews.TopicView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItemBuilder;
import unnamed.FeedCardAdapter;
import unnamed.LoadErrorListener;
import unnamed.RecommendHideTask;
import unnamed.RecommendItemCallback;
import unnamed.RecommendItemListener;
import unnamed.RequestParams;
import unnamed.TopicAdapter;
import unnamed.TopicSaver;
import unnamed.UrlBuilder;

/**
 * Recommendations by topic: a topic bar (the "recommend" entry, then the topics) over the cards of
 * the chosen topic. A copy of the bar floats on top while the list's own bar is scrolled away.
 */
public class UserRecommendActivity extends BaseActivity implements AbsListView.OnScrollListener, LoadErrorListener {

	public TopicBar topicBar;
	public TopicBar floatingTopicBar;

	/** The topic whose cards are shown ("2" = recommended). */
	private String cid = "2";
	private CardContent cardContent;
	private boolean isLoading;
	private ListView listView;
	private LoadStatusView statusView;
	private FeedCardAdapter adapter;

	public static void setCid(UserRecommendActivity activity, String cid) {
		// Answers still in flight for the old cid are dropped once this changes.
		activity.cid = cid;
	}

	public static void setCardContent(UserRecommendActivity activity, CardContent content) {
		activity.cardContent = content;
	}

	/** Topics are not edited on this screen. */
	public static boolean isEditing(UserRecommendActivity activity) {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_recommend);
		listView = (ListView) findViewById(R.id.lv_recommend);
		// One adapter and one item listener serve both bars. showTopics sets the list once, and
		// each bar builds its own tabs from it.
		TopicAdapter topicAdapter = new TopicAdapter(this);
		RecommendItemListener itemListener = new RecommendItemListener(this);
		topicBar = new TopicBar(this, topicAdapter, itemListener);
		floatingTopicBar = new TopicBar(this, topicAdapter, itemListener);
		// The floating copy starts hidden. onScroll shows it once the list's own bar has scrolled
		// off.
		floatingTopicBar.setVisibility(View.GONE);
		((FrameLayout) findViewById(R.id.fl_recommend)).addView(floatingTopicBar,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		statusView = new LoadStatusView(this);
		statusView.setLoadErrorListener(this);
		// The status sits under the bar, in a holder that takes no room while the status is hidden.
		FrameLayout statusHolder = new FrameLayout(this);
		statusHolder.addView(statusView);
		// The bar must be the first header, because onScroll treats any first visible row above 0
		// as the bar being gone. Headers also go in before setAdapter, which older ListViews
		// require.
		listView.addHeaderView(topicBar);
		listView.addHeaderView(statusHolder);
		adapter = new FeedCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// The first load is a refresh of the default topic.
		loadData(2);
	}

	@Override
	public String getRefer() {
		return "precomm";
	}

	/** The refer the playlists opened from here get. */
	public String getPageRefer() {
		return getRefer();
	}

	/** The sub-refer of topics opened or liked here: the topic shown. */
	public String getSubRefer() {
		return cid;
	}

	/**
	 * Loads cards of the current topic: 2 refresh, 3 the next page, 4 a newly picked topic (the
	 * shown cards go at once).
	 */
	public void loadData(int mode) {
		// Mode 4 empties the list before the request, so the old topic's cards never show under
		// the new one.
		if (mode == 4) {
			adapter.clearList();
			adapter.notifyDataSetChanged();
		}
		// The request keeps the cid of this moment, and onSuccess and onError compare it with the
		// current one.
		new RecommendRequest(this, mode, cid).start(CardContent.class);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list's own bar is the first row: the floating copy shows once it is gone.
		if (firstVisibleItem > 0) {
			floatingTopicBar.setVisibility(View.VISIBLE);
		} else if (floatingTopicBar.getVisibility() == View.VISIBLE) {
			// The hide is posted to the list, so it runs after this scroll callback returns. It is
			// only posted while the copy is visible, not on every scroll at the top.
			listView.post(new RecommendHideTask(this));
		}
		// Pages only when the last row is visible, the list is not empty, no request is running
		// and the last answer's last_pos is not "-1", which ends paging. This also makes sure
		// cardContent is set, which a mode 3 request reads.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && adapter.getCount() > 0 && !isLoading
				&& cardContent != null && !"-1".equals(cardContent.last_pos)) {
			loadData(3);
		}
	}

	@Override
	public void onReload() {
		loadData(2);
	}

	@Override
	public void onLoadErrorAction() {
		// The error action and a tap on the status both refresh.
		loadData(2);
	}

	/** Fills the bar on the first answer: "recommend" (cid "1"), then the answer's topics. */
	private void showTopics(List<Topic> topics) {
		// Only the first answer fills the bar. Later answers leave it as it is, whatever topics
		// they carry.
		if (!topicBar.topicAdapter.getList().isEmpty()) {
			return;
		}
		List<Topic> all = new ArrayList<Topic>();
		Topic recommend = new Topic();
		recommend.cid = "1";
		recommend.name = getString(R.string.user_recommend_all);
		all.add(recommend);
		if (topics != null) {
			all.addAll(topics);
		}
		// Setting the shared adapter's list once serves both bars.
		topicBar.topicAdapter.setList(all);
		topicBar.showTabs();
		floatingTopicBar.showTabs();
		// Both bars start on tab 0, the "recommend" entry.
		topicBar.tabStrip.selectTab(0);
		floatingTopicBar.tabStrip.selectTab(0);
	}

	/**
	 * Cards of a topic from home.json (refer = the topic cid), paged by last_pos.
	 */
	private static class RecommendRequest extends GsonRequestWrapper<CardContent> {
		final UserRecommendActivity activity;
		final int mode;
		final String cid;

		RecommendRequest(UserRecommendActivity activity, int mode, String cid) {
			this.activity = activity;
			this.mode = mode;
			this.cid = cid;
		}

		@Override
		protected String generalUrl() {
			RequestParams params = new RequestParams();
			params.put("refer", cid);
			params.put("size", 10);
			// Only paging sends start. It reads the activity's cardContent when the URL is built.
			if (mode == 3) {
				params.put("start", activity.cardContent.last_pos);
			}
			return UrlBuilder.build(params.getParams(), "http://api.example/v4/recommv5/home.json");
		}

		@Override
		protected void onPreExecute() {
			activity.isLoading = true;
			// A page load keeps the list on screen and shows no loading state.
			if (mode != 3) {
				activity.statusView.setStatus(0, activity.getRefer());
			}
		}

		@Override
		protected void onSuccess(CardContent content) {
			// An answer for a topic no longer shown is dropped.
			if (!cid.equals(activity.cid)) {
				return;
			}
			activity.isLoading = false;
			activity.cardContent = content;
			if (!CommonUtil.isEmpty(content.topics)) {
				TopicSaver.save(content.topics, false);
			}
			activity.showTopics(content.topics);
			// buildItems is told whether this is a fresh list (mode 2 or 4) rather than a page.
			List items = ContentItemBuilder.getInstance().buildItems(activity.getRefer(), content.cards, mode != 3, activity.adapter, 0);
			// A refresh or a new topic replaces the cards, while a page appends to them.
			if (mode != 3) {
				activity.adapter.clearList();
			}
			activity.adapter.addList(items);
			activity.adapter.notifyDataSetChanged();
			// Status 1 (empty) when nothing is listed, otherwise 3, which hides the status.
			activity.statusView.setStatus(activity.adapter.getCount() == 0 ? 1 : 3, activity.getRefer());
		}

		@Override
		protected void onError(int code, VolleyError error) {
			if (!cid.equals(activity.cid)) {
				return;
			}
			activity.isLoading = false;
			// A failed page leaves the cards and the status as they are. Only an empty list shows
			// 4 (error) or 2 (offline).
			if (activity.adapter.getCount() == 0) {
				activity.statusView.setStatus(NetworkUtil.isConnected(activity) ? 4 : 2, activity.getRefer());
			}
		}

		@Override
		protected void onAuthFailure(int code) {
			// An auth failure is handled like any other error.
			onError(code, null);
		}
	}

	/**
	 * A row of topic tabs; a tap goes to the callback with the tab's position.
	 */
	public static class TabStrip {
		final HorizontalScrollView scrollView;
		final LinearLayout tabs;

		TabStrip(Context context) {
			scrollView = new HorizontalScrollView(context);
			scrollView.setHorizontalScrollBarEnabled(false);
			tabs = new LinearLayout(context);
			tabs.setOrientation(LinearLayout.HORIZONTAL);
			scrollView.addView(tabs);
		}

		/** Marks the tab at position as the selected one. */
		public void selectTab(int position) {
			// A position outside the tabs leaves every tab unselected.
			for (int i = 0; i < tabs.getChildCount(); i++) {
				View tab = tabs.getChildAt(i);
				tab.setSelected(i == position);
				tab.setBackgroundColor(i == position ? 0x331E88E5 : Color.TRANSPARENT);
			}
		}

		/** Scrolls the row so the tab at position starts it. */
		public void scrollToTab(int position) {
			// position must be a shown tab. Before layout every getLeft is 0, so nothing scrolls.
			scrollView.smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
		}
	}

	/**
	 * The topic bar: the tab strip over the header of the chosen topic.
	 */
	public static class TopicBar extends FrameLayout {
		public TabStrip tabStrip;
		public TopicAdapter topicAdapter;
		public TopicHeader topicHeader;
		private final RecommendItemCallback callback;

		TopicBar(Context context, TopicAdapter adapter, RecommendItemCallback callback) {
			super(context);
			this.topicAdapter = adapter;
			this.callback = callback;
			setBackgroundColor(Color.WHITE);
			LinearLayout column = new LinearLayout(getContext());
			column.setOrientation(LinearLayout.VERTICAL);
			tabStrip = new TabStrip(getContext());
			topicHeader = new TopicHeader(getContext());
			column.addView(tabStrip.scrollView);
			column.addView(topicHeader.topicView);
			addView(column);
		}

		/** One tab per topic of the adapter. */
		void showTabs() {
			// The strip is rebuilt from scratch, so calling this again does not duplicate tabs.
			tabStrip.tabs.removeAllViews();
			for (int i = 0; i < topicAdapter.getCount(); i++) {
				View tab = topicAdapter.getView(i, null, tabStrip.tabs);
				final int position = i;
				// Each tab keeps its own position for the callback.
				tab.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						callback.onItemClick(v, position);
					}
				});
				tabStrip.tabs.addView(tab);
			}
		}
	}

	/**
	 * The chosen topic with its open and like buttons (a TopicView); hidden until a topic is set.
	 */
	public static class TopicHeader {
		public final TopicView topicView;

		TopicHeader(Context context) {
			topicView = new TopicView(context);
			topicView.setVisibility(View.GONE);
		}

		public void setTopic(Topic topic) {
			topicView.setTopic(topic);
			topicView.setVisibility(View.VISIBLE);
		}
	}
}
