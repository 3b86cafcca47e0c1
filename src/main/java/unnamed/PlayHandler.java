/*
 * Runs on the main looper and turns the player's messages into actions on the activity's PlayView:
 * error dialogs, the online URL, resolution switches, auto-rotation and hiding the title. A
 * prepare timeout schedules a buffer check 15 seconds later, which stops playback and shows an
 * error. Each message is dropped once the activity is finishing.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

/**
 * Carries the player view's messages (PlayView.MSG_*) to the main thread and acts on them.
 */
public class PlayHandler extends Handler {

	private static final int MSG_ERROR = 100;
	private static final int MSG_ONLINE_URL = 101;
	private static final int MSG_BUFFER_CHECK = 102;
	private static final int MSG_AUTO_ROTATE = 103;
	private static final int MSG_SUPER_TIMEOUT = 104;
	private static final int MSG_SWITCH_RESOLU = 105;
	private static final int MSG_PREPARE_TIMEOUT = 106;
	private static final int MSG_AUTO_NEXT = 107;
	private static final int MSG_RESET = 108;
	private static final int MSG_HIDE_TITLE = 109;
	private static final int MSG_NET_ERROR = 110;

	/** A video not prepared this long after its URL was asked for is offered a retry. */
	private static final long BUFFER_CHECK_DELAY = 15000;

	private final PlayActivity activity;

	public PlayHandler(PlayActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PlayView playView = activity.playerView;
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case MSG_ERROR:
			// Both error messages carry a string resource id as an Integer in obj; they differ
			// only in the flag passed to showErrorDialog.
			playView.showErrorDialog((Integer) msg.obj, true);
			break;
		case MSG_NET_ERROR:
			playView.showErrorDialog((Integer) msg.obj, false);
			break;
		case MSG_ONLINE_URL:
			// The URL comes from the message's data bundle under "online_url", not from obj.
			playView.setVideoUrl(msg.getData().getString("online_url"));
			break;
		case MSG_PREPARE_TIMEOUT:
			// Not prepared yet: check again later (onPrepared cancels the check).
			sendEmptyMessageDelayed(MSG_BUFFER_CHECK, BUFFER_CHECK_DELAY);
			break;
		case MSG_BUFFER_CHECK:
			// Stops playback before showing the unknown-error dialog, with the same flag as
			// MSG_ERROR.
			playView.getVideoView().stopPlayback();
			playView.showErrorDialog(R.string.VideoView_error_text_unknown, true);
			break;
		case MSG_AUTO_ROTATE:
			// The orientation sensor takes over; PlayView follows it in onConfigurationChanged.
			if (!playView.isLocked() && PrefsUtil.getCommonBooleanPrefs("flag_pre_auto_rotate", true)) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
			break;
		case MSG_SUPER_TIMEOUT:
			VideoResolu resolu = PlayView.getResolu(playView);
			// The switch tip is offered only while the video plays in super resolution; a null
			// resolu shows nothing.
			if (resolu != null && "super".equals(resolu.resolu)) {
				setSwitchTipVisible(playView, true);
			}
			break;
		case MSG_SWITCH_RESOLU:
			// Replays the current video in normal resolution.
			playView.play(playView.getVideo(), "normal");
			break;
		case MSG_AUTO_NEXT:
			playView.notifyActivity(MSG_AUTO_NEXT);
			break;
		case MSG_RESET:
			setSwitchTipVisible(playView, false);
			break;
		case MSG_HIDE_TITLE:
			playView.titleText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void setSwitchTipVisible(PlayView playView, boolean visible) {
		// Looks the tip up by id on each call instead of keeping a reference to the view.
		playView.findViewById(R.id.tv_video_switch_normal_resolu).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
