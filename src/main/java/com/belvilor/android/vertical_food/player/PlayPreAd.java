package com.belvilor.android.vertical_food.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

import unnamed.ContentItemBuilder;

/**
 * The pre-roll ad over the player: the first "pre" entry of the ad config shows for its duration
 * (seconds, counted down), then the video plays; with no such entry, or ads off, the video plays at
 * once.
 */
public class PlayPreAd extends TextView {

	private PlayView playView;
	private Video video;
	private int secondsLeft;
	private boolean showing;

	/**
	 * Runs once a second while the ad shows; at zero it hides the ad and plays the video.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// With a duration of 3 the text shows 3, 2, 1, and the third tick plays, about 3 s
			// after start.
			secondsLeft--;
			if (secondsLeft > 0) {
				setText(getContext().getString(R.string.play_pre_ad, secondsLeft));
				postDelayed(this, 1000);
			} else {
				showing = false;
				setVisibility(View.GONE);
				// Another video may have started meanwhile without the ad.
				if (PlayView.getVideo(playView) == video) {
					playView.playVideo();
				}
			}
		}
	};

	public PlayPreAd(Context context) {
		super(context);
	}

	public PlayPreAd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show(final PlayView playView) {
		this.playView = playView;
		this.video = PlayView.getVideo(playView);
		// Cancels a countdown left from the previous video, so only one runs.
		removeCallbacks(tick);
		showing = false;
		setVisibility(View.GONE);
		if (ContentItemBuilder.getInstance().getConfig() != null) {
			start();
		} else {
			// Captured so that a config arriving after the player has moved to another video, or
			// stopped, starts nothing.
			final Video shown = video;
			ContentItemBuilder.getInstance().loadConfig(new Runnable() {
				@Override
				public void run() {
					if (PlayView.getVideo(playView) == shown && !playView.isStopped()) {
						start();
					}
				}
			});
		}
	}

	private void start() {
		BaiduAdConfigContent.Pre pre = ContentItemBuilder.getInstance().getPre();
		// With no pre entry or a non-positive duration, the video plays at once without an ad.
		if (pre == null || pre.duration <= 0) {
			playView.playVideo();
			return;
		}
		showing = true;
		secondsLeft = pre.duration;
		setText(getContext().getString(R.string.play_pre_ad, secondsLeft));
		setVisibility(View.VISIBLE);
		postDelayed(tick, 1000);
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * Showing stays true, so resume can continue the countdown.
	 */
	public void pause() {
		removeCallbacks(tick);
	}

	public void resume() {
		if (showing) {
			removeCallbacks(tick);
			// The interrupted second is counted again in full.
			postDelayed(tick, 1000);
		}
	}
}
