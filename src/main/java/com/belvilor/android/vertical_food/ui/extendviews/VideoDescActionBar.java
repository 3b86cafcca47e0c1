package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

/**
 * The bar over the video with its title, play count and time, and the loop and slow buttons (which
 * PlayView drives). The texts show in landscape only; in portrait the list under the player shows
 * them.
 */
public class VideoDescActionBar extends PlayStickyView {

	public VideoDescActionBar(Context context) {
		super(context, R.layout.layer_video_desc_action_bar);
		// The orientation is applied once here; after a rotation, updateLayout must be called
		// again.
		updateLayout();
	}

	public void updateLayout() {
		// Throws ClassCastException unless the context is a PlayActivity. A null playerView counts
		// as portrait.
		PlayView playView = ((PlayActivity) getContext()).playerView;
		boolean landscape = playView != null && playView.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		titleText.setVisibility(landscape ? View.VISIBLE : View.GONE);
		descText.setVisibility(landscape ? View.VISIBLE : View.GONE);
	}

	public void setCurVideo(Video video) {
		// Only stores the video; setVideoDesc is what shows it.
		this.video = video;
	}

	public void setVideoDesc() {
		update();
	}
}
