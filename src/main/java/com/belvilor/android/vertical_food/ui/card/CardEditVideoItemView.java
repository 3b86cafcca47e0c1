/*
 * Serves as the base for editable video rows. initView loads the play-count format, inflates the
 * row, caches its views and wires the action image to EditVideoClickListener. Subclasses implement
 * bindItem and call bindVideo and bindTopic. setChecked and startDownload are public so outside
 * listeners can toggle selection and start a download task.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.widget.roundimage.CircularImage;

import unnamed.EditVideoClickListener;
import unnamed.TimeUtil;
import unnamed.VideoActionTask;

public abstract class CardEditVideoItemView extends AbstractCard<Video> implements View.OnClickListener{

	public Video video;
	public int position;

	public View editModel;
	public ImageView editCheck;
	public ImageView thumbnail;
	public TextView titleText;
	public TextView durationText;
	public TextView playCountText;
	public TextView stopTimeText;
	public TextView topicText;
	public CircularImage topicImage;
	public ImageView actionImage;
	public LinearLayout topicLayout;
	public String playCountFormat;

	public CardEditVideoItemView(Context context, String ref) {
		super(context, ref);
		initView();
	}

	public CardEditVideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setCardContent(Video video, int position, ViewGroup parent) {
		this.video = video;
		this.position = position;
		bindItem();
	}

	protected abstract void bindItem();

	protected void bindVideo() {
		ImageLoaderUtil.loadImage(video.imgUrl, thumbnail);
		titleText.setText(video.title);
		durationText.setText(StringUtil.generateTime(video.duration * 1000L));
		// The format receives two values: the filtered watch count and the formatted creation
		// time.
		playCountText.setText(String.format(playCountFormat, CommonUtil.getFilterCount(video.watchCount), TimeUtil.formatTime(video.createTime)));
	}

	protected void bindTopic() {
		Topic topic = video.getTopic();
		// With a topic, the row shows the topic name and loads an icon URL built from topic.cid,
		// with a default drawable.
		if (topic != null) {
			topicText.setVisibility(View.VISIBLE);
			topicImage.setVisibility(View.VISIBLE);
			topicText.setText(topic.name);
			ImageLoaderUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), topicImage, R.drawable.topic_default);
			topicLayout.setOnClickListener(this);
		} else {
			// INVISIBLE rather than GONE keeps the row's layout space when there is no topic. The
			// listener is cleared so taps do nothing.
			topicText.setVisibility(View.INVISIBLE);
			topicImage.setVisibility(View.INVISIBLE);
			topicLayout.setOnClickListener(null);
		}
		// Two show events are logged per bind: one with refer and one with the card refer.
		logVideoShow(video, topic == null ? "" : topic.cid, refer, position);
		logVideoShow(video, topic == null ? "" : topic.cid, getCardRefer(), position);
	}

	public void setChecked(boolean checked) {
		// Only the check image changes; the selection itself is kept by the caller.
		editCheck.setImageResource(checked ? R.drawable.ic_selected : R.drawable.ic_unselected);
	}

	private void initView() {
		// The format string is read once per view and reused on every bind.
		playCountFormat = getContext().getString(R.string.video_desc_play_count_time);
		LayoutInflater.from(context).inflate(R.layout.list_edit_item_video, this);
		editModel = findViewById(R.id.v_edit_model);
		editCheck = (ImageView) findViewById(R.id.img_edit);
		thumbnail = (ImageView) findViewById(R.id.video_list_thumbnail);
		titleText = (TextView) findViewById(R.id.video_title);
		stopTimeText = (TextView) findViewById(R.id.tv_stop_time);
		durationText = (TextView) findViewById(R.id.tv_duration);
		playCountText = (TextView) findViewById(R.id.tv_play_count);
		topicText = (TextView) findViewById(R.id.tv_video_topic);
		topicImage = (CircularImage) findViewById(R.id.tv_video_topic_img);
		actionImage = (ImageView) findViewById(R.id.img_video_action);
		topicLayout = (LinearLayout) findViewById(R.id.video_topic_ll);
		// Action taps go through EditVideoClickListener, which receives this card.
		actionImage.setOnClickListener(new EditVideoClickListener(this));
	}

	public void startDownload() {
		// A new task is built on each call from the current position, source, video and refer.
		VideoActionTask downloadTask = new VideoActionTask(context, position);
		downloadTask.setSource(source);
		downloadTask.setVideo(video);
		downloadTask.setRef(refer);
		downloadTask.execute();
	}

	@Override
	public void onClick(View view) {
		if (topicLayout == view) {
			// Only reachable when a topic was bound: binding a video without one removes the listener.
			TopicHomeActivity.start(context, video.getTopic(), getCardRefer());
		}
	}
}
