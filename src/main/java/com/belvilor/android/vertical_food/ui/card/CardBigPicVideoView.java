/*
 * Shows one video as a large cover card. initViews inflates the layout, caches the views and
 * registers click listeners. setCardContent then runs bindVideo, which fills the cover, title,
 * duration, update label, topic row and play count, and logs a show event. onClick sends cover
 * taps to playback or a local download task, playlist and topic-row taps to a playlist detail
 * screen, and topic icon taps to the topic home. A download task starts when the action image is
 * tapped.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.PlayListDetailActivity;
import com.belvilor.android.vertical_food.ui.TopPlayListDetailActivity;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.widget.roundimage.CircularImage;

import unnamed.LocalVideoManager;
import unnamed.TimeUtil;
import unnamed.VideoActionTask;

public class CardBigPicVideoView extends AbstractCard<Card> implements View.OnClickListener {

	private RelativeLayout videoPicLayout;
	private RelativeLayout topicLayout;
	private RelativeLayout playlistLayout;
	private ImageView coverImage;
	private CircularImage topicImage;
	private TextView titleText;
	private TextView durationText;
	private TextView sourceText;
	private TextView updateText;
	private TextView saveText;
	private TextView playlistTitleText;
	private TextView playCountText;
	private ImageView actionImage;

	private int position;

	public CardBigPicVideoView(Context context, String ref){
		super(context, ref);
		initViews();
	}

	public CardBigPicVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		// Cards without a video are skipped entirely. Every later method reads cardContent.video
		// without checking it.
		if (card != null && card.video != null) {
			cardContent = card;
			this.position = position;
			bindVideo();
		} 
	}

	private void initViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_card_big_pic_video, this);
		videoPicLayout = (RelativeLayout) findViewById(R.id.rlayout_video_pic);
		topicLayout = (RelativeLayout) findViewById(R.id.layout_video_topic);
		playlistLayout = (RelativeLayout) findViewById(R.id.rlayout_video_pl);
		coverImage = (ImageView) findViewById(R.id.iv_video_pic);
		actionImage = (ImageView) findViewById(R.id.img_video_action);
		topicImage = (CircularImage) findViewById(R.id.iv_topic_pic);
		durationText = (TextView) findViewById(R.id.tv_video_duration);
		titleText = (TextView) findViewById(R.id.tv_video_title);
		updateText = (TextView) findViewById(R.id.tv_video_update);
		saveText = (TextView) findViewById(R.id.tv_video_save);
		sourceText = (TextView) findViewById(R.id.tv_video_source);
		playlistTitleText = (TextView) findViewById(R.id.tv_pl_title);
		playCountText = (TextView) findViewById(R.id.tv_video_play_count);


		videoPicLayout.setOnClickListener(this);
		topicLayout.setOnClickListener(this);
		topicImage.setOnClickListener(this);
		playlistLayout.setOnClickListener(this);
	}

	private void bindVideo(){
		Topic topic = cardContent.video.getTopic();
		// The cover height is screen width times 9/16, truncated to int. For example, 1080 px
		// gives 607.5, which becomes 607.
		videoPicLayout.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) * getAspectRatio());
		ImageLoaderUtil.loadImage(cardContent.video.bigImgUrl, coverImage);
		titleText.setText(cardContent.video.title);
		// Duration is multiplied as a long to get milliseconds, so a large duration cannot
		// overflow int.
		durationText.setText(StringUtil.generateTime(cardContent.video.duration * 1000L));
		// The header text falls back from the playlist name, to the topic name, to the video
		// title.
		playlistTitleText.setText(cardContent.video.getPlayList() == null ? (topic == null ? cardContent.video.title : topic.name) : cardContent.video.getPlayList().name);
		try {
			// Only a positive update time shows the label. A formatting exception is logged and
			// leaves the label as it was.
			if (cardContent.video.getUpdateTime() > 0) {
				updateText.setVisibility(View.VISIBLE);
				updateText.setText(TimeUtil.formatTime(String.valueOf(cardContent.video.getUpdateTime())) + "更新");						
			} else {
				updateText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		saveText.setVisibility(View.GONE);
		// Play count text is set and shown only when a named topic exists, and hidden otherwise.
		if (topic == null || TextUtils.isEmpty(topic.name)) {
			topicImage.setVisibility(View.GONE);
			sourceText.setVisibility(View.GONE);
			playCountText.setVisibility(View.GONE);
		} else {
			topicImage.setVisibility(View.VISIBLE);
			sourceText.setVisibility(View.VISIBLE);
			playCountText.setVisibility(View.VISIBLE);
			playCountText.setText(String.format(getResources().getString(R.string.video_play_count_time), CommonUtil.getFilterCount(cardContent.video.watchCount)));
			sourceText.setText("来自:" + topic.name);
			ImageLoaderUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), topicImage);
		}
		
		// The action image's listener is attached here rather than in initViews, so download taps
		// are only handled after the first bind.
		actionImage.setOnClickListener(this);

		// One show event is logged per bind, with an empty cid when the video has no topic.
		logVideoShow(cardContent.video, topic == null ? "" : topic.cid, getCardRefer(), position);

	}

	private float getAspectRatio(){
		return 9f/16f;
	}



	@Override
	public void onClick(View view) {
		if (view == videoPicLayout) {
			playVideo();
		}else if (view == topicLayout || view == playlistLayout) {
			// With no playlist, these taps behave like a cover tap. Playlist type 2 opens the top
			// playlist screen with refer; any other type opens the ordinary detail screen with the
			// card refer.
			if (cardContent.video.getPlayList() == null) {
				playVideo();
			}else {
				if (cardContent.video.getPlayList().type == 2) {
					TopPlayListDetailActivity.start(context, cardContent.video.getPlayList(), refer, "");
				} else {
					PlayListDetailActivity.start(context, cardContent.video.getPlayList(), getCardRefer(), "");
				}
			}

		} else if (view == topicImage) {
			Topic topic = cardContent.video.getTopic();
			// Guards against a missing topic even though the icon is hidden in that case.
			if (topic != null) {
				TopicHomeActivity.start(context, topic, refer);
			}
		} else if (view == actionImage) {
			startDownload();
		}
	}

	/**
	 * Each call builds and executes a new task carrying the position, source, video and refer.
	 */
	public void startDownload() {
		VideoActionTask downloadTask = new VideoActionTask(context, position);
		downloadTask.setSource(source);
		downloadTask.setVideo(cardContent.video);
		downloadTask.setRef(refer);
		downloadTask.execute();
	}

	private void playVideo() {
		// A video already stored locally opens in the player. Otherwise a local-video task is
		// queued with the fixed arguments shown.
		if (LocalVideoManager.getInstance().isLocal(context, cardContent.video)) {
			PlayActivity.start(context, cardContent.video, position, refer);
		} else {
			LocalVideoManager.getInstance().addTask(context, cardContent.video, true,  refer, 2, context.getString(R.string.app_name), "ldwc");
		}
	}

}
