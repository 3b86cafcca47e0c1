package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

import unnamed.TimeUtil;

/**
 * The bar over the video with its title, play count and time, and the loop and slow buttons (which
 * PlayView drives). The texts show in landscape only; in portrait the list under the player shows
 * them.
 */
public class VideoDescActionBar extends FrameLayout {

	private TextView titleText;
	private TextView descText;
	private Video video;

	public VideoDescActionBar(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layer_video_desc_action_bar, this);
		titleText = (TextView) findViewById(R.id.tv_desc_title);
		descText = (TextView) findViewById(R.id.tv_desc_info);
		updateLayout();
	}

	public void updateLayout() {
		PlayView playView = ((PlayActivity) getContext()).playerView;
		boolean landscape = playView != null && playView.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		titleText.setVisibility(landscape ? View.VISIBLE : View.GONE);
		descText.setVisibility(landscape ? View.VISIBLE : View.GONE);
	}

	public void setCurVideo(Video video) {
		this.video = video;
	}

	public void setVideoDesc() {
		if (video == null) {
			return;
		}
		titleText.setText(video.title);
		descText.setText(getContext().getString(R.string.video_desc_play_count_time,
				CommonUtil.getFilterCount(video.watchCount), TimeUtil.formatTime(video.createTime)));
	}
}
