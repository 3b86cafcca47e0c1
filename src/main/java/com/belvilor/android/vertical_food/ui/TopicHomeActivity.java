package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import java.util.List;

import unnamed.FeedCardAdapter;
import unnamed.LoadErrorListener;
import unnamed.TopicHomeClickListener;
import unnamed.TopicHomeRequest;
import unnamed.TopicLikeHelper;
import unnamed.TopicLikeReceiver;

/**
 * A topic's home: a header with the topic, its like count and like button, then the topic's cards
 * (pull to refresh, more at the end).
 */
public class TopicHomeActivity extends BaseActivity implements PagedListView.PagingListener {

	private static final String EXTRA_TOPIC = "topic";
	private static final String EXTRA_SUB_REFER = "sub_refer";

	private Topic topic;
	private String subRefer;
	private CardContent cardContent;
	private PagedListView listView;
	private LoadStatusView statusView;
	private TopicCardAdapter adapter;
	private TextView likeCountView;
	private HeaderHolder headerHolder;
	private TopicLikeReceiver likeReceiver;

	/** Opens the topic; the refer of the page it is opened from is not used here. */
	public static void start(Context context, Topic topic, String refer) {
		Intent intent = new Intent(context, TopicHomeActivity.class);
		intent.putExtra(EXTRA_TOPIC, topic);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the topic from a topic view; its sub refer goes with the likes made here. */
	public static void invoke(Activity activity, Topic topic, String refer, String source, String subRefer) {
		Intent intent = new Intent(activity, TopicHomeActivity.class);
		intent.putExtra(EXTRA_TOPIC, topic);
		intent.putExtra(EXTRA_SUB_REFER, subRefer);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topic = (Topic) getIntent().getSerializableExtra(EXTRA_TOPIC);
		subRefer = getIntent().getStringExtra(EXTRA_SUB_REFER);
		setContentView(R.layout.layer_paged_list);

		statusView = (LoadStatusView) findViewById(R.id.lsv_paged);
		statusView.setLoadErrorListener(new LoadErrorListener() {
			@Override
			public void onReload() {
				onRefresh();
			}

			@Override
			public void onLoadErrorAction() {
				onRefresh();
			}
		});
		listView = (PagedListView) findViewById(R.id.lv_paged);
		View header = LayoutInflater.from(this).inflate(R.layout.include_topic_home_header, listView, false);
		headerHolder = new HeaderHolder();
		headerHolder.iconView = (ImageView) header.findViewById(R.id.iv_topic_home_icon);
		headerHolder.nameView = (TextView) header.findViewById(R.id.tv_topic_home_name);
		headerHolder.likeView = (TextView) header.findViewById(R.id.tv_topic_home_like);
		likeCountView = (TextView) header.findViewById(R.id.tv_topic_home_like_count);
		headerHolder.nameView.setText(topic.name);
		ImageLoaderUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), headerHolder.iconView);
		listView.addHeaderView(header, null, false);
		adapter = new TopicCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		listView.setPagingListener(this);

		TopicHomeClickListener clickListener = new TopicHomeClickListener(this);
		headerHolder.likeView.setOnClickListener(clickListener);
		updateLikeState(this, DaoManager.getDao(TopicDao.class).liked(topic.cid));
		likeReceiver = new TopicLikeReceiver(this, clickListener);
		IntentFilter filter = new IntentFilter(TopicContent.ACTION_CHANGE_TOPIC);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(likeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(likeReceiver, filter);
		}
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(likeReceiver);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "ptopic";
	}

	/** The like button: likes the topic, or unlikes it when liked. */
	public void onHeaderClick() {
		if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
			TopicLikeHelper.unlikeTopic(topic, true, true, null, getRefer(), subRefer);
		} else {
			TopicLikeHelper.likeTopic(topic, true, true, null, getRefer(), subRefer, true);
		}
	}

	@Override
	public void onRefresh() {
		new TopicHomeRequest(this, 2).start(CardContent.class);
	}

	@Override
	public void onLoadMore() {
		if (listView.canLoadMore()) {
			listView.showLoading();
			new TopicHomeRequest(this, 3).start(CardContent.class);
		}
	}

	public static Topic getTopic(TopicHomeActivity a) {
		return a.topic;
	}

	public static CardContent getCardContent(TopicHomeActivity a) {
		return a.cardContent;
	}

	public static void setCardContent(TopicHomeActivity a, CardContent content) {
		a.cardContent = content;
	}

	public static PagedListView getListView(TopicHomeActivity a) {
		return a.listView;
	}

	public static LoadStatusView getStatusView(TopicHomeActivity a) {
		return a.statusView;
	}

	/** The adapter's items. */
	public static List<Object> getItems(TopicHomeActivity a) {
		return a.adapter.getList();
	}

	public static TopicCardAdapter getAdapter(TopicHomeActivity a) {
		return a.adapter;
	}

	public static TextView getLikeCountView(TopicHomeActivity a) {
		return a.likeCountView;
	}

	public static HeaderHolder getHeaderHolder(TopicHomeActivity a) {
		return a.headerHolder;
	}

	/** The like button and the like count as stored for the topic. */
	public static void updateLikeState(TopicHomeActivity a, boolean liked) {
		TextView likeView = (TextView) a.headerHolder.likeView;
		likeView.setText(liked ? R.string.app_btn_liked : R.string.app_btn_like);
		likeView.setBackgroundResource(liked ? R.drawable.bg_attention_btn_sel : R.drawable.bg_attention_btn);
		Topic stored = DaoManager.getDao(TopicDao.class).getTopic(a.topic.cid);
		int count = stored != null ? stored.qudanCount : a.topic.qudanCount;
		a.likeCountView.setText(String.format(a.getResources().getString(R.string.topic_like_count),
				CommonUtil.getFilterCount(count)));
	}

	/** The topic's cards (and ads), as the feed shows them. */
	public static class TopicCardAdapter extends FeedCardAdapter {

		public TopicCardAdapter(Context context, String source) {
			super(context, source);
		}

		public void clearData() {
			list.clear();
		}

		@SuppressWarnings("unchecked")
		public void addItems(List<?> items) {
			if (items != null) {
				list.addAll((List<Object>) items);
			}
		}
	}

	/** The header's views. */
	public static class HeaderHolder {
		public ImageView iconView;
		public TextView nameView;
		public View likeView;
	}
}
