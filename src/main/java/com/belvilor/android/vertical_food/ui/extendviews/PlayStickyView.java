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

	protected TextView titleText;
	protected TextView descText;
	protected Video video;

	public PlayStickyView(Context context) {
		this(context, R.layout.layer_play_sticky);
	}

	/** Shows the texts in layout, which has the views tv_desc_title and tv_desc_info. */
	protected PlayStickyView(Context context, int layout) {
		// Subclasses may pass another layout, but it must contain both tv_desc_title and
		// tv_desc_info.
		super(context);
		LayoutInflater.from(context).inflate(layout, this);
		titleText = (TextView) findViewById(R.id.tv_desc_title);
		descText = (TextView) findViewById(R.id.tv_desc_info);
	}

	public void setVideo(Video video) {
		this.video = video;
		update();
	}

	/**
	 * Needs a video first, which setVideo sets before calling this. Later calls refresh the texts
	 * from the same object.
	 */
	public void update() {
		titleText.setText(video.title);
		descText.setText(getContext().getString(R.string.video_desc_play_count_time,
				CommonUtil.getFilterCount(video.watchCount), TimeUtil.formatTime(video.createTime)));
	}
}
