package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.widget.VideoView;

/**
 * The player's video view: Vitamio's VideoView that can also play a downloaded video stored as
 * several segment files.
 */
public class ExtendVideoView extends VideoView {

	public ExtendVideoView(Context context) {
		super(context);
	}

	public ExtendVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Plays the segment files as one video; the player keeps its work files in cacheDir. Null paths
	 * only clear the segments, which the next source replaces anyway.
	 */
	public void setVideoSegments(String[] paths, String cacheDir) {
		// Null or empty paths do nothing, and the current video is left as it is.
		if (paths != null && paths.length > 0) {
			openVideo(paths, cacheDir);
		}
	}
}
