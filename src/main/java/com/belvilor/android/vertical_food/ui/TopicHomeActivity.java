/*
 * Shows one topic: a header list row with its name, icon, like button and like count, followed by
 * the topic's cards. The Topic arrives as a serializable extra, and onCreate reads it immediately,
 * so the extra must be present. The like state is read from the local TopicDao keyed by the
 * topic's cid. A TopicLikeReceiver registered for TopicContent.ACTION_CHANGE_TOPIC shares the
 * header's click listener. Pages are fetched by TopicHomeRequest with mode 2 for a refresh and
 * mode 3 for the next page, and the request and receiver classes reach the activity's fields
 * through the static accessors.
 */
package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.TopicContent;

import java.util.List;

import unnamed.FeedCardAdapter;
import unnamed.TopicHomeClickListener;
import unnamed.TopicHomeRequest;
import unnamed.TopicLikeHelper;
import unnamed.TopicLikeReceiver;

/**
 * A topic's home: a header with the topic, its like count and like button, then the topic's cards
 * (pull to refresh, more at the end).
 */
public class TopicHomeActivity extends PagedListActivity {

	/**
	 * Both entry points write these keys and onCreate reads them.
	 */
	private static final String EXTRA_TOPIC = "topic";
	private static final String EXTRA_SUB_REFER = "sub_refer";

	private Topic topic;
	/**
	 * Null when the screen is opened through start; it is then passed to the like helpers as it
	 * is.
	 */
	private String subRefer;
	/**
	 * Replaced only through setCardContent, by code outside this class.
	 */
	private CardContent cardContent;
	private TopicCardAdapter adapter;
	private TextView likeCountView;
	private HeaderHolder headerHolder;

	/** Opens the topic; the refer of the page it is opened from is not used here. */
	public static void start(Context context, Topic topic, String refer) {
		launch(context, new Intent(context, TopicHomeActivity.class).putExtra(EXTRA_TOPIC, topic));
	}

	/** Opens the topic from a topic view; its sub refer goes with the likes made here. */
	public static void invoke(Activity activity, Topic topic, String refer, String source, String subRefer) {
		activity.startActivity(new Intent(activity, TopicHomeActivity.class).putExtra(EXTRA_TOPIC, topic)
				.putExtra(EXTRA_SUB_REFER, subRefer));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topic = (Topic) getIntent().getSerializableExtra(EXTRA_TOPIC);
		subRefer = getIntent().getStringExtra(EXTRA_SUB_REFER);
		// Inflated against listView so the list's layout parameters apply, but left unattached;
		// addHeaderView attaches it.
		View header = LayoutInflater.from(this).inflate(R.layout.include_topic_home_header, listView, false);
		((TextView) header.findViewById(R.id.tv_topic_home_name)).setText(topic.name);
		ImageLoaderUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid),
				(ImageView) header.findViewById(R.id.iv_topic_home_icon));
		headerHolder = new HeaderHolder();
		headerHolder.likeView = (TextView) header.findViewById(R.id.tv_topic_home_like);
		likeCountView = (TextView) header.findViewById(R.id.tv_topic_home_like_count);
		// Passing null data and false makes the header non-selectable, so taps on it are not
		// treated as list item clicks. The header is added before setAdapter, as older ListView
		// versions require.
		listView.addHeaderView(header, null, false);
		adapter = new TopicCardAdapter(this, getRefer());
		listView.setAdapter(adapter);

		TopicHomeClickListener clickListener = new TopicHomeClickListener(this);
		headerHolder.likeView.setOnClickListener(clickListener);
		// The first like state comes from the local store, not from the Intent's topic.
		updateLikeState(this, DaoManager.getDao(TopicDao.class).liked(topic.cid));
		register(new TopicLikeReceiver(this, clickListener), TopicContent.ACTION_CHANGE_TOPIC);
		// The first page loads through the same path as a pull refresh.
		onRefresh();
	}

	@Override
	public String getRefer() {
		return "ptopic";
	}

	/** The like button: likes the topic, or unlikes it when liked. */
	public void onHeaderClick() {
		// Decides from the stored liked state at click time, not from the button's current text.
		if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
			TopicLikeHelper.unlikeTopic(topic, true, true, null, getRefer(), subRefer);
		} else {
			TopicLikeHelper.likeTopic(topic, true, true, null, getRefer(), subRefer, true);
		}
	}

	@Override
	public void onRefresh() {
		// Mode 2 is used for the first load and for pulls; onLoadMore uses 3.
		new TopicHomeRequest(this, 2).start(CardContent.class);
	}

	@Override
	public void onLoadMore() {
		// Unlike onRefresh, this shows the list's loading row before the request starts.
		listView.showLoading();
		new TopicHomeRequest(this, 3).start(CardContent.class);
	}

	public static Topic getTopic(TopicHomeActivity activity) {
		return activity.topic;
	}

	public static CardContent getCardContent(TopicHomeActivity activity) {
		return activity.cardContent;
	}

	public static void setCardContent(TopicHomeActivity activity, CardContent content) {
		activity.cardContent = content;
	}

	/** The adapter's items. */
	public static List<Object> getItems(TopicHomeActivity activity) {
		return activity.adapter.getList();
	}

	public static TopicCardAdapter getAdapter(TopicHomeActivity activity) {
		return activity.adapter;
	}

	public static TextView getLikeCountView(TopicHomeActivity activity) {
		return activity.likeCountView;
	}

	public static HeaderHolder getHeaderHolder(TopicHomeActivity activity) {
		return activity.headerHolder;
	}

	/** The like button and the like count as stored for the topic. */
	public static void updateLikeState(TopicHomeActivity activity, boolean liked) {
		// The liked flag picks both the button text and its background.
		activity.headerHolder.likeView.setText(liked ? R.string.app_btn_liked : R.string.app_btn_like);
		activity.headerHolder.likeView.setBackgroundResource(liked ? R.drawable.bg_attention_btn_sel : R.drawable.bg_attention_btn);
		Topic stored = DaoManager.getDao(TopicDao.class).getTopic(activity.topic.cid);
		// A stored copy of the topic wins over the Intent's copy: if the store holds 120 and the
		// Intent holds 100, 120 is shown.
		int count = stored != null ? stored.qudanCount : activity.topic.qudanCount;
		activity.likeCountView.setText(String.format(activity.getResources().getString(R.string.topic_like_count),
				CommonUtil.getFilterCount(count)));
	}

	/** The topic's cards (and ads), as the feed shows them. */
	public static class TopicCardAdapter extends FeedCardAdapter {

		public TopicCardAdapter(Context context, String source) {
			super(context, source);
		}

		/**
		 * Exposes the adapter's protected list operations to the request class.
		 */
		public void clearData() {
			clearList();
		}

		public void addItems(List<Object> items) {
			addList(items);
		}
	}

	/** The header's like button. */
	public static class HeaderHolder {
		public TextView likeView;
	}
}
