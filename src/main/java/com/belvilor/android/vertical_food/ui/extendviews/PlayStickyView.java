package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;

import unnamed.TimeUtil;

/**
 * First header of the related list: the title, play count and time of the video being played.
 */
public class PlayStickyView extends FrameLayout {

	private TextView titleText;
	private TextView descText;
	private Video video;

	public PlayStickyView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layer_play_sticky, this);
		titleText = (TextView) findViewById(R.id.tv_sticky_title);
		descText = (TextView) findViewById(R.id.tv_sticky_desc);
	}

	public void setVideo(Video video) {
		this.video = video;
		update();
	}

	public void update() {
		if (video == null) {
			return;
		}
		titleText.setText(video.title);
		descText.setText(getContext().getString(R.string.video_desc_play_count_time,
				CommonUtil.getFilterCount(video.watchCount), TimeUtil.formatTime(video.createTime)));
	}
}
