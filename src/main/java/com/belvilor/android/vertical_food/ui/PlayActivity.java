package com.belvilor.android.vertical_food.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.KeptVideoContent;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomDialogBuilder;
import unnamed.NextVideoInfo;
import unnamed.PlayExitClickListener;
import unnamed.PlayHelper;
import unnamed.PlayRetryClickListener;
import unnamed.PlayStateCallbackImpl;
import unnamed.PlayStateListener;
import unnamed.PlayVideoRequest;
import unnamed.PlaylistUpdateReceiver;

/**
 * 视频播放页: the player (PlayView) over the related videos (RelateVideoFragment). Opened with a
 * video, or with a video id whose info is fetched first (PlayVideoRequest).
 */
public class PlayActivity extends BaseActivity {

	/**
	 * A screen is opened either with EXTRA_VIDEO or with EXTRA_VIDEO_ID (plus EXTRA_QDID), never
	 * both.
	 */
	private static final String EXTRA_VIDEO = "extra_video";
	private static final String EXTRA_REFER = "extra_refer";
	private static final String EXTRA_VIDEO_ID = "extra_video_id";
	private static final String EXTRA_QDID = "extra_qdid";

	public PlayView playerView;
	public NextVideoProvider nextVideoProvider;
	public PlayController playController;

	private Video video;
	private Video preVideo;
	private PlayList playList;
	private String refer;
	private String source;
	private String videoId;
	private String qdid;
	private Dialog loadingDialog;
	private PlayStateListener stateListener;
	private PlaylistUpdateReceiver playlistReceiver;
	/** The video the screen last changed to, and how many it has played. */
	private String shownWid;
	private int playCount;

	/** Plays video, opened from position in a list of the page refer. */
	public static void start(Context context, Video video, int position, String refer) {
		start(context, video, position, refer, null, null);
	}

	/** As above, from a list filtered by topic referCid or search query, which the player does not use. */
	public static void start(Context context, Video video, int position, String source, String referCid, String query) {
		Intent intent = new Intent(context, PlayActivity.class);
		intent.putExtra(EXTRA_VIDEO, video);
		// source is stored under the refer key, so onCreate reads it back as both refer and
		// source.
		intent.putExtra(EXTRA_REFER, source);
		launch(context, intent);
	}

	/** Plays the video with id wid (in playlist qdid, may be empty) once its info is fetched. */
	public static void start(Context context, String wid, String qdid, String refer) {
		Intent intent = new Intent(context, PlayActivity.class);
		intent.putExtra(EXTRA_VIDEO_ID, wid);
		intent.putExtra(EXTRA_QDID, qdid);
		intent.putExtra(EXTRA_REFER, refer);
		launch(context, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		Intent intent = getIntent();
		// This is null when the screen was opened by id. The video then comes from loadVideo.
		video = (Video) intent.getSerializableExtra(EXTRA_VIDEO);
		refer = intent.getStringExtra(EXTRA_REFER);
		// source starts equal to refer. It stays unchanged unless setSource is called, and it is
		// what the related list is given.
		source = refer;
		videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
		qdid = intent.getStringExtra(EXTRA_QDID);

		stateListener = new PlayStateCallbackImpl(this, null);
		playController = new PlayController(this);
		nextVideoProvider = new NextVideoProvider() {
			@Override
			public NextVideoInfo getNextVideoInfo() {
				return new NextVideoInfo(findNextVideo());
			}
		};
		playerView = (PlayView) findViewById(R.id.play_view);
		// The helper is set before initPlayer, so the player is initialised with it.
		playerView.setPlayHelper(playController);
		playerView.initPlayer();

		// Listens for playlist and topic changes until onDestroy unregisters it.
		playlistReceiver = new PlaylistUpdateReceiver(this, null);
		IntentFilter filter = new IntentFilter("action_playlist_update");
		filter.addAction("action_save_topic");
		filter.addAction("action_change_topic");
		filter.addAction("action_delete_topic");
		registerAppReceiver(playlistReceiver, filter);

		// With a video, the related list and playback start at once. Otherwise a progress dialog
		// stays up until PlayVideoRequest answers.
		if (video != null) {
			updateUi(this);
			playController.load(video, refer);
		} else {
			loadVideo();
		}
	}

	private void loadVideo() {
		// The dialog is kept so that onDestroy can dismiss one still showing. A retry replaces it
		// with a new one.
		loadingDialog = ProgressDialog.show(this, null, getString(R.string.play_loading_video));
		new PlayVideoRequest(this).start(KeptVideoContent.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		playerView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Teardown order: the receiver first, then the dialog while the window still exists, then
		// playback (unless already stopped), then the related header, then super.
		unregisterReceiver(playlistReceiver);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (!playerView.isStopped()) {
			playerView.stopPlayback(true);
		}
		RelateVideoFragment fragment = getRelateFragment();
		if (fragment != null) {
			fragment.releaseHeader();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// In landscape, back only leaves full screen. In portrait it stops with exit=true.
		if (playerView.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			playerView.setFullScreen(false);
		} else {
			playController.stop(true);
		}
	}

	@Override
	public String getRefer() {
		return refer;
	}

	public static void retryPlay(PlayActivity activity) {
		activity.loadVideo();
	}

	public static String getVideoId(PlayActivity activity) {
		return activity.videoId;
	}

	public static String getQdid(PlayActivity activity) {
		return activity.qdid;
	}

	public static Dialog getLoadingDialog(PlayActivity activity) {
		return activity.loadingDialog;
	}

	/** The video could not be fetched: offers to try again or to leave. */
	public static void onVideoLoadFailed(PlayActivity activity) {
		// A screen that is finishing gets no dialog.
		if (activity.isFinishing()) {
			return;
		}
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setTitle(R.string.play_load_failed);
		// With no cancel and no outside touch, the only ways out are the exit and retry buttons.
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		builder.setLeftButton(R.string.play_exit, new PlayExitClickListener(activity));
		builder.setRightButton(R.string.play_retry, new PlayRetryClickListener(activity));
		builder.create().show();
	}

	public static void setVideo(PlayActivity activity, Video video) {
		activity.video = video;
	}

	/** Puts the related videos of the current video under the player, once. */
	public static void updateUi(PlayActivity activity) {
		// The fragment is added only once. Later videos refresh it through onVideoChanged instead.
		if (activity.getRelateFragment() == null) {
			activity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_relate_video, RelateVideoFragment.newInstance(activity.video, activity.getReferSeq(), activity.source))
					.commit();
		}
	}

	public static Video getCurrentVideo(PlayActivity activity) {
		return activity.video;
	}

	public static String getCurrentRefer(PlayActivity activity) {
		return activity.refer;
	}

	public Video getVideo() {
		return video;
	}

	/** The playlist the current video is in, or null. */
	public PlayList getPlayList() {
		// Returns null when there is no video or its playlist id is empty.
		if (video == null || StringUtil.isNull(video.playlist)) {
			return null;
		}
		// The cached PlayList holds only an id and is rebuilt whenever the video's playlist id
		// differs.
		if (playList == null || !TextUtils.equals(playList.id, video.playlist)) {
			playList = new PlayList();
			playList.id = video.playlist;
		}
		return playList;
	}

	public PlayList getCurrentPlaylist() {
		return getPlayList();
	}

	public void setSource(String source) {
		this.source = source;
	}

	/** Plays v in place (picked at pos of a list of page refer), in the resolution of the settings. */
	public void playVideo(Video v, int pos, String refer) {
		// Keeps the replaced video so getPreVideo can return it.
		preVideo = video;
		video = v;
		this.refer = refer;
		// The resolution comes from the pref flag_play_resolution, which defaults to "normal".
		playerView.play(v, PrefsUtil.getCommonStringPrefs("flag_play_resolution", "normal"));
	}

	public List<Video> getPlayQueue() {
		return playController.getSession().queue;
	}

	public Video getPreVideo() {
		return preVideo;
	}

	/**
	 * Follows a device angle from the orientation sensor (0 = upright): near 90 or 270 degrees is
	 * landscape, else portrait. A locked player keeps its orientation.
	 */
	public void requestOrientation(int angle) {
		if (playerView.isLocked()) {
			return;
		}
		// Bounds are exclusive. For example, 100 or 300 gives landscape, while 45, 135, 180 or 0
		// gives portrait.
		int orientation = (angle > 45 && angle < 135) || (angle > 225 && angle < 315)
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (orientation != playerView.getOrientation()) {
			playerView.setOrientation(orientation, false);
		}
	}

	/** The player asks to queue the video to play after this one (msg: the player's message). */
	public void onPlayViewMessage(int msg) {
		Video next = findNextVideo();
		List<Video> queue = getPlayQueue();
		// At most one video is queued: a new one is added only while the queue is empty.
		if (next != null && queue.isEmpty()) {
			queue.add(next);
		}
	}

	/** Each start of a play; a new video refreshes the list under the player. */
	public void onVideoChanged() {
		// playCount counts only changes of wid. For example, playing A, A, B gives 2.
		if (video == null || TextUtils.equals(video.wid, shownWid)) {
			return;
		}
		shownWid = video.wid;
		RelateVideoFragment fragment = getRelateFragment();
		// The fragment has no view before it is created or after it is destroyed. The refresh is
		// skipped then.
		if (fragment != null && fragment.getView() != null) {
			fragment.refreshData();
		}
		stateListener.onRelateCountChanged(++playCount);
	}

	private RelateVideoFragment getRelateFragment() {
		return (RelateVideoFragment) getSupportFragmentManager().findFragmentById(R.id.frame_relate_video);
	}

	/** The next video of the playlist being played, else the first other related video. */
	private Video findNextVideo() {
		RelateVideoFragment fragment = getRelateFragment();
		// There is no next video until the related fragment has a view and a video is set.
		if (fragment == null || fragment.getView() == null || video == null) {
			return null;
		}
		// The next video of the playlist header wins over the related list.
		Video next = RelateVideoFragment.getHeaderHelper(fragment).getNextVideo(video);
		if (next != null) {
			return next;
		}
		for (Object item : fragment.relateAdapter.getList()) {
			// Skips non-Video items and any entry with the current wid.
			if (item instanceof Video && !TextUtils.equals(((Video) item).wid, video.wid)) {
				return (Video) item;
			}
		}
		return null;
	}

	/** Gives the video to play after the current one. */
	public static interface NextVideoProvider {
		public abstract NextVideoInfo getNextVideoInfo();
	}

	/** The videos queued to play next. */
	public static class PlaySession {
		public List<Video> queue = new ArrayList<Video>();
	}

	/** Starts and stops the screen's playback; at the end of a video it plays the queued next one. */
	public static class PlayController extends PlayHelper {
		/**
		 * One queue per controller, filled by onPlayViewMessage.
		 */
		private final PlaySession session = new PlaySession();

		public PlayController(PlayActivity activity) {
			super(activity);
		}

		/** Plays video from the start of the screen, in the resolution of the settings. */
		public void load(Video video, String refer) {
			activity.video = video;
			activity.refer = refer;
			activity.playerView.play(video);
		}

		public void stop(boolean exit) {
			stopPlay(exit);
		}

		@Override
		public void stopPlay(boolean exit) {
			super.stopPlay(exit);
			activity.stateListener.onExitRequested(exit);
			// Only a completed, non-exit stop moves on. An exit or a mid-video stop leaves the
			// queue as it is.
			if (!exit && activity.playerView.isCompleted() && !session.queue.isEmpty()) {
				// The video is removed before posting, so a second stopPlay cannot play it twice.
				final Video next = session.queue.remove(0);
				// After the player has finished handling the end of the current video.
				activity.playerView.post(new Runnable() {
					@Override
					public void run() {
						// Position -1: the video was not picked from a list.
						activity.playVideo(next, -1, activity.refer);
					}
				});
			}
		}

		public PlaySession getSession() {
			return session;
		}
	}
}
