/*
 * Drives the player's control layer over a PlayView. init looks up the views and registers this
 * object as click and seek listener, so it must run before any other method. Showing the layer
 * starts a runnable that refreshes the seek bar, the times and the play icon once a second while
 * the layer stays visible; hiding removes both that runnable and any pending auto-hide. Taps on
 * the video toggle the layer, or only the lock button while the player is locked, and seeking
 * holds off the auto-hide until the touch ends.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

/**
 * The player's controls over the video: play/pause, the seek bar with position and length, the
 * normal/super resolution switch, the "watched" view at the end. A tap on the video shows or hides
 * them; shown, they follow the playback every second.
 */
public class PlayerControls implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Milliseconds the controls stay up after a tap on the video or a finished seek.
	 */
	private static final int DEFAULT_TIMEOUT = 3000;

	private final PlayView playView;
	private final View rootView;

	private View controlsLayout;
	private ImageButton playButton;
	private SeekBar seekBar;
	private TextView positionText;
	private TextView durationText;
	private TextView resoluText;
	private View completeView;
	private View replayButton;
	private View switchTip;
	private View lockButton;
	private ExtendVideoView videoView;

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			updateProgress();
			// Reschedules itself only while the layer is visible, so once the layer is hidden the
			// loop ends after at most one more update.
			if (isShowing()) {
				controlsLayout.postDelayed(this, 1000);
			}
		}
	};

	public PlayerControls(PlayView playView, View rootView) {
		this.playView = playView;
		this.rootView = rootView;
	}

	public void init() {
		controlsLayout = rootView.findViewById(R.id.layout_play_controls);
		playButton = (ImageButton) rootView.findViewById(R.id.btn_play_pause);
		seekBar = (SeekBar) rootView.findViewById(R.id.sb_play_progress);
		positionText = (TextView) rootView.findViewById(R.id.tv_play_position);
		durationText = (TextView) rootView.findViewById(R.id.tv_play_duration);
		resoluText = (TextView) rootView.findViewById(R.id.tv_play_resolu);
		completeView = rootView.findViewById(R.id.layout_play_complete);
		replayButton = rootView.findViewById(R.id.btn_play_replay);
		switchTip = rootView.findViewById(R.id.tv_video_switch_normal_resolu);
		lockButton = rootView.findViewById(R.id.tv_video_lock);
		videoView = playView.getVideoView();

		playButton.setOnClickListener(this);
		resoluText.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		videoView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
	}

	public void setVideo(Video video) {
		// Scaled by 1000 to the millisecond unit that updateProgress also passes to generateTime;
		// once the player reports a length, updateProgress overwrites this text.
		durationText.setText(StringUtil.generateTime(video.duration * 1000L));
		resoluText.setText("super".equals(getResolution()) ? R.string.play_resolu_super : R.string.play_resolu_normal);
	}

	/** Back to the start state; all also hides the controls. */
	public void reset(boolean all) {
		seekBar.setProgress(0);
		positionText.setText(StringUtil.generateTime(0));
		completeView.setVisibility(View.GONE);
		switchTip.setVisibility(View.GONE);
		if (all) {
			hide();
		}
	}

	public void setPlayButtonVisibility(int visibility) {
		playButton.setVisibility(visibility);
	}

	public void setActionButtonsVisibility(int visibility) {
		resoluText.setVisibility(visibility);
	}

	/** The resolution being played: "normal" or "super". */
	public String getResolution() {
		VideoResolu resolu = PlayView.getResolu(playView);
		if (resolu != null && resolu.resolu != null) {
			return resolu.resolu;
		}
		// Without a resolu from the view, the stored preference decides, and it defaults to
		// normal.
		return PrefsUtil.getCommonStringPrefs("flag_play_resolution", "normal");
	}

	public boolean isShowing() {
		return controlsLayout.getVisibility() == View.VISIBLE;
	}

	public void hide() {
		controlsLayout.removeCallbacks(hideRunnable);
		controlsLayout.removeCallbacks(progressRunnable);
		controlsLayout.setVisibility(View.GONE);
		// While the player is locked, the lock button keeps its state; onClick toggles it there
		// instead.
		if (!playView.isLocked()) {
			lockButton.setVisibility(View.GONE);
		}
	}

	public void show() {
		controlsLayout.removeCallbacks(hideRunnable);
		controlsLayout.setVisibility(View.VISIBLE);
		// The lock is offered in landscape only.
		if (playView.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			lockButton.setVisibility(View.VISIBLE);
		}
		// Removing the runnable first keeps a single progress loop when show is called while the
		// layer is already shown; running it at once fills in the values without a one-second
		// wait.
		controlsLayout.removeCallbacks(progressRunnable);
		progressRunnable.run();
	}

	public void setSwitchTipVisible(boolean visible) {
		switchTip.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Shows the controls, hiding them again after timeout ms. */
	public void showWithTimeout(int timeout) {
		show();
		// show() already cleared any earlier hide, so only this timeout is pending.
		controlsLayout.postDelayed(hideRunnable, timeout);
	}

	public void showCompleteView() {
		completeView.setVisibility(View.VISIBLE);
	}

	private void updateProgress() {
		long duration = videoView.getDuration();
		long position = videoView.getCurrentPosition();
		// Until the length is known (0 or less), only the position text and the play icon change,
		// and the bar is left as it is.
		if (duration > 0) {
			seekBar.setMax((int) duration);
			seekBar.setProgress((int) position);
			durationText.setText(StringUtil.generateTime(duration));
		}
		positionText.setText(StringUtil.generateTime(position));
		playButton.setImageResource(videoView.isPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
	}

	@Override
	public void onClick(View v) {
		if (v == playButton) {
			if (videoView.isPlaying()) {
				videoView.pause();
			} else {
				videoView.start();
			}
			// Refreshes the icon at once rather than waiting for the next tick, which runs only
			// while the layer is shown.
			updateProgress();
		} else if (v == resoluText) {
			// Restarts the video in the other resolution; it resumes from the saved position.
			playView.play(playView.getVideo(), "super".equals(getResolution()) ? "normal" : "super");
		} else if (v == replayButton) {
			playView.startPlay(false);
		} else if (v == videoView) {
			if (playView.isLocked()) {
				// When locked, the tap only toggles the lock button and the controls stay as they
				// are.
				lockButton.setVisibility(lockButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			} else if (isShowing()) {
				hide();
			} else {
				showWithTimeout(DEFAULT_TIMEOUT);
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Only user drags move the position text here; during playback, updateProgress sets
			// it.
			positionText.setText(StringUtil.generateTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The auto-hide is suspended while the user drags.
		controlsLayout.removeCallbacks(hideRunnable);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The seek happens once, on release, not during the drag; then the auto-hide timer starts
		// again.
		playView.seekTo(seekBar.getProgress());
		controlsLayout.postDelayed(hideRunnable, DEFAULT_TIMEOUT);
	}
}
