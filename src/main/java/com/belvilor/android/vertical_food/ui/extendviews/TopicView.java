package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.vertical_food.R;

import unnamed.LikeTopicClickListener;
import unnamed.TopicViewClickListener;

/**
 * A topic row: icon, name, like count and a like button. A tap opens the topic home; the button
 * likes or unlikes the topic.
 */
public class TopicView extends FrameLayout {
	/**
	 * Null until setTopic is called.
	 */
	public Topic topic;
	public TextView likeButton;
	private ImageView iconView;
	private TextView nameView;
	private TextView countView;
	private TextView newCountView;

	public TopicView(Context context) {
		super(context);
		init();
	}

	public TopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_topic, this);
		iconView = (ImageView) findViewById(R.id.iv_topic_icon);
		nameView = (TextView) findViewById(R.id.tv_topic_title);
		countView = (TextView) findViewById(R.id.tv_topic_count);
		newCountView = (TextView) findViewById(R.id.tv_topic_new);
		likeButton = (TextView) findViewById(R.id.btn_topic_like);
		// The listeners get this view rather than a topic, so they see whichever topic setTopic
		// stored last.
		setOnClickListener(new TopicViewClickListener(this));
		likeButton.setOnClickListener(new LikeTopicClickListener(this));
	}

	/** Shows the topic with its stored like state. */
	public void setTopic(Topic topic) {
		this.topic = topic;
		nameView.setText(topic.name);
		countView.setText(getContext().getString(R.string.topic_like_count, CommonUtil.getFilterCount(topic.qudanCount)));
		// The icon URL is built from cid: cid "42" gives ".../icon/42.jpg". topic_default is the
		// placeholder resource.
		ImageLoaderUtil.loadImage(String.format("http://img.app.example/topics/icon/%s.jpg", topic.cid), iconView, R.drawable.topic_default);
		// The like state comes from the local DAO, not from topic, and is read only here. A later
		// like change shows only after setTopic is called again.
		boolean liked = DaoManager.getDao(TopicDao.class).liked(topic.cid);
		likeButton.setText(liked ? R.string.app_btn_liked : R.string.app_btn_like);
		likeButton.setBackgroundResource(liked ? R.drawable.bg_attention_btn_sel : R.drawable.bg_attention_btn);
	}

	/** No like listener: TopicLikeHelper tells nobody but its broadcast. */
	public static Object getLikeListener(TopicView view) {
		return null;
	}

	/** Null: the like is logged with the host activity's refer. */
	public static String getLikeRefer(TopicView view) {
		return null;
	}

	/** Null: the topic home opens with the host activity's refer. */
	public static String getTopicRefer(TopicView view) {
		return null;
	}

	public static String getTopicSource(TopicView view) {
		// Returns an empty string, not null, unlike the other getters.
		return "";
	}

	/** Shows the count of new items of the topic; 0 hides it. */
	public static void setNewCount(TopicView view, int count) {
		// Zero and negative counts both hide the badge; its text is set either way.
		view.newCountView.setVisibility(count > 0 ? VISIBLE : GONE);
		view.newCountView.setText(view.getContext().getString(R.string.home_topic_new_count, count));
	}
}
