/*
 * Plays one video at a time inside a player layout on a Vitamio-backed ExtendVideoView, and
 * handles watch history, analytics events, screen orientation and error recovery around it. A play
 * call builds a VideoResolu and goes to startPlay, which resets per-play state, records history
 * and sizes the layout. It then starts at once or first shows preAd. playVideo picks downloaded
 * segments or an online URL; online URLs are parsed on a one-thread executor and come back as
 * messages to PlayHandler. The player callbacks drive the loading UI, timeouts and auto-next.
 * saveProgress is the shared teardown that cancels pending messages, reports watch time and writes
 * history. initPlayer and setPlayHelper must be called before playback, and the static accessors
 * give helper classes access to private state.
 */
package com.belvilor.android.vertical_food.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.parser.VideoUrlAuther;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.player.PlayPreAd;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_food.ui.extendviews.PlayTopicView;
import com.belvilor.android.vertical_food.ui.extendviews.VideoDescActionBar;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnErrorListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PlaylistRecorder;
import unnamed.WatchRecordManager;
import unnamed.PlayHelper;
import unnamed.PlayerControls;
import unnamed.NextVideoInfo;
import unnamed.TipDialog;
import unnamed.CustomDialogBuilder;
import unnamed.PlayWaitYesListener;
import unnamed.PlayWaitNoListener;
import unnamed.PlayViewParseRunnable;
import unnamed.PlayTryYesListener;
import unnamed.PlayTryNoListener;
import unnamed.MobileNetworkReceiver;
import unnamed.ScreenStateReceiver;
import unnamed.PlayHandler;

public class PlayView extends RelativeLayout implements OnClickListener, OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener {

	/**
	 * Codes for messages posted to PlayHandler. Several are sent delayed and later cancelled with
	 * removeMessages, so each code must stay distinct.
	 */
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
	
	/**
	 * Built once and shared by every instance. registerReceivers uses it so ScreenStateReceiver
	 * gets both screen-on and screen-off broadcasts.
	 */
	private static final IntentFilter SCREEN_FILTER;
	
	static {
		SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);
		SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
	}

	/**
	 * Set in init by casting the context, so this view can only be built inside a PlayActivity;
	 * any other context throws ClassCastException.
	 */
	private PlayActivity activity;

	private ExtendVideoView videoView;

	private PlayerControls controls;
	private PlayHelper playHelper;
	
	/**
	 * Set by prepareAndPlay. toggleLock, toggleLoop, onError and other methods read it directly,
	 * so they assume a play has already started.
	 */
	private Video video;

	private VideoDescActionBar actionBar;

	private VideoUrlAuther urlAuther;
	private VideoResolu resolu;
	private PlayHandler handler;

	/**
	 * Means two things: after onPause it holds the pause timestamp less earlier pauses, and after
	 * onResume it holds the total paused time. startPlay and saveProgress reset it to zero.
	 */
	private long pauseTime;
	/**
	 * Holds the wall-clock time of the first onPrepared. saveProgress turns it into elapsed
	 * milliseconds just long enough to report it, then clears it.
	 */
	private long playDuration;
	/**
	 * Position in ms, captured by onPause and saveProgress. onResume seeks back to it, and
	 * saveHistory stores it.
	 */
	private long playPosition;

	private View videoBgView;
	private TipDialog errorDialog;
	private TipDialog mobileDialog;

	private ScreenStateReceiver screenReceiver;
	private MobileNetworkReceiver networkReceiver;

	private boolean stopped;
	/**
	 * Position set by toggleSlow so that the restarted stream jumps back to where it was.
	 * onPrepared uses it once and then clears it.
	 */
	private long seekOnPrepare = 0;
	/**
	 * Pending resume position. playLocal and setVideoUrl apply it once, right after the source is
	 * set, and then reset it to 0.
	 */
	private long seekOnResume;
	/**
	 * True once the video ended or replay is running. saveHistory then writes -1, and
	 * prepareAndPlay uses it to decide hasNext.
	 */
	private boolean completed;

	/**
	 * True from startPlay until onPrepared. It is only reported, as prestp, in the pvf error
	 * event.
	 */
	private boolean preparing;
	private long bufferStartTime;

	/**
	 * Created in initPlayer with a single thread, so URL parses run one after another.
	 * onDetachedFromWindow shuts it down.
	 */
	private ExecutorService executor;

	private RelativeLayout videoParent;
	private ImageView playLogo;

	public TextView titleText;
	private TextView loadRateText;
	private ImageView loadingImg;
	public Animation loadingAnim;

	private ImageButton lockButton;
	private ImageButton loopButton;
	private ImageButton slowButton;
	private ImageButton screenButton;
	private ImageView preImg;
	private ImageView nextImg;
	private TextView preTitle;
	private TextView nextTitle;

	/**
	 * Download-rate counters that onInfo uses to limit pspeed events to one per five rate updates.
	 * startPlay resets them.
	 */
	private int speedScore;
	private int speedReportCount;

	private boolean loop = false;
	private boolean slow = false;

	/**
	 * Run of the same playlist id, one entry per consecutive video from that playlist, kept by
	 * recordHistory. onPrepared starts playlist auto-next only when the run is longer than two.
	 */
	private List<String> playlistVideos;
	
	public PlayTopicView topicView;
	private ImageButton backButton;
	private TextView resoluSwitchText;
	private PlayPreAd preAd;

	private boolean locked;
	/**
	 * Gates topic auto-next in onPrepared. prepareAndPlay sets it to false only when the play
	 * queue has items and the previous video completed.
	 */
	private boolean hasNext = true;
	private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	/**
	 * Portrait player height as a share of screen width; 0.5625 is 9/16. computeRatio also falls
	 * back to it.
	 */
	private float aspectRatio = 0.5625f;

	/**
	 * The activity must be set first, because the handler and the inflater both use it. Inflation
	 * must come before bindViews so that findViewById can find the children.
	 */
	private void init() {
		activity = (PlayActivity) getContext();
		handler = new PlayHandler(activity);

		LayoutInflater.from(activity).inflate(R.layout.layer_play_fragment, this);
		playlistVideos = new ArrayList<String>();
		bindViews(this);
	}

	/**
	 * Every constructor only runs init; controls, URL parser and executor come later from
	 * initPlayer.
	 */
	public PlayView(Context context) {
		super(context);
		init();
	}

	public PlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public PlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public PlayActivity getActivity() {
		return activity;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public void setPlayHelper(PlayHelper playHelper) {
		this.playHelper = playHelper;
	}

	public ExtendVideoView getVideoView() {
		return videoView;
	}
	public int getOrientation() {
		return orientation;
	}

	public PlayHelper getPlayHelper() {
		return playHelper;
	}

	public void seekTo(long msec) {
		videoView.seekTo(msec);
	}

	/**
	 * Receivers are registered anew on each attach. Listeners go on here because the views were
	 * already bound in init.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerReceivers();
		setListeners();
	}

	/**
	 * Assumes initPlayer ran before detach, because executor is created there.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterReceivers();
		executor.shutdown();
	}

	/***
	 * 等待返回结果时，界面恢复时的进度跳转
	 * @param msec
	 */
	public void setSeekOnResume(long msec) {
		this.seekOnResume = msec;
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isLocked() {
		return locked;
	}
	
	public List<String> getPlaylistVideos() {
		return playlistVideos;
	}

	/**
	 * 播放指定相邻推荐视频
	 */
	public void play(Video v, String ctag) {
		stopPlayback(false);
		long sequenceId = System.currentTimeMillis();
		//相邻推荐视频
		Analytics.getInstance().event("chcla",
				"wid:"+v.wid, "bseq:"+v.sequenceId, "aseq:"+sequenceId);

		directPlay = true;
		v.sequenceId = sequenceId;
		prepareAndPlay(v, ctag);
	}

	/**
	 * Set only by play(Video, String) and cleared again at the end of startPlay, so it affects
	 * only the next start.
	 */
	private boolean directPlay;
	
	/**
	 * 默认播放方式
	 */
	public void play(Video v) {
		String resolu = PrefsUtil.getCommonStringPrefs("flag_play_resolution", "normal");
		prepareAndPlay(v, resolu);
	}

	/**
	 * Any exception in setup is logged and turned into a MSG_ERROR carrying the generic
	 * unknown-error string, rather than being thrown to the caller.
	 */
	public void prepareAndPlay(Video v, String resolu) {
		try {
			video = v;

			this.resolu = new VideoResolu(video.wid, resolu);
			resetModes();
			hasNext = false;
			// Example: with a queue of three videos and the previous video completed, hasNext
			// stays false. With an empty queue, or a video stopped before its end, it becomes
			// true.
			if (activity.getPlayQueue().isEmpty() || !completed) {
				hasNext = true;
			}
			startPlay(!completed);

			// When auto-rotate is on, it locks the current orientation now and posts
			// MSG_AUTO_ROTATE one second later.
			if (PrefsUtil.getCommonBooleanPrefs("flag_pre_auto_rotate", true)) {
				//自动旋转
				handler.sendEmptyMessageDelayed(MSG_AUTO_ROTATE, 1000);
				activity.setRequestedOrientation(orientation);
			}
			//设置音量滚动条
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			//保持屏幕常亮
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(MSG_ERROR, R.string.VideoView_error_text_unknown));
			LogUtil.e(e);
		}
	}

	/**
	 * Called from onCompletion in loop mode. The new sequence id makes analytics count the next
	 * pass as its own play, and startPlay sets completed back to false.
	 */
	private void replay() {
		// The pass ended, so history stores -1 and the next pass starts from the beginning.
		completed = true;
		saveProgress();
		video.sequenceId = System.currentTimeMillis();
		startPlay(false);
	}

	public Video getVideo() {
		return video;
	}

	public void requestOrientation(int orientationEvent) {
		activity.requestOrientation(orientationEvent);
	}

	public void notifyActivity(int msg) {
		activity.onPlayViewMessage(msg);
	}

	/**
	 * saveProgress runs before videoView.stopPlayback so the current position is still readable. A
	 * lock is released so the next video starts unlocked. If the controls called this method,
	 * controls.reset(true) is skipped.
	 */
	public void stopPlayback(boolean ctrlCalled) {
		try {
			saveProgress();

			stopped = true;
			videoView.stopPlayback();
			//清空分段地址
			videoView.setVideoSegments(null, null);

			if (locked) {
				toggleLock();
			}

			lockButton.setVisibility(View.GONE);

			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			//返回来的, 避免重新给结果处理
			if (!ctrlCalled) {
				controls.reset(true);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Shared teardown for stops, errors and replays. It cancels the timeout, buffer-check and
	 * auto-next messages, posts MSG_RESET and reports an st event. The sd value is at least 1,
	 * even if the video never prepared. History is written before the counters are zeroed, because
	 * saveHistory reads playPosition.
	 */
	private void saveProgress() {
		handler.removeMessages(MSG_SUPER_TIMEOUT);
		handler.removeMessages(MSG_BUFFER_CHECK);
		handler.removeMessages(MSG_AUTO_NEXT);
		handler.sendEmptyMessage(MSG_RESET);

		playPosition = videoView.getCurrentPosition();
		// playDuration holds the wall-clock time at first prepare, not a length. Zero means the
		// video never reached onPrepared, so no duration is reported. Otherwise elapsed time is
		// now minus that start minus pauseTime, the pause offset folded in by onResume.
		// Example: prepared at 1000, now 61000, paused offset 5000 gives 55000 ms watched.
		playDuration = playDuration == 0 ? 0 : System.currentTimeMillis() - playDuration - pauseTime;

		//播放统计 st:
		if(video != null) {
			Topic topic = video.getTopic();
			Analytics.getInstance().event("st",
					"seq:"+video.sequenceId,
					"tid:"+(topic == null ? "" : topic.cid),
					"sd:"+(playDuration > 0 ? playDuration : 1), "refer:" + playHelper.getRefer(),
					"ctag:"+video.ctag,
					"wid:"+video.wid,
					"dd:"+(FileHelper.isVideoDownloaded(video.wid) ? "1" : "0")
			);

			//保存播放历史
			saveHistory();
		}
		pauseTime = 0;
		playDuration = 0;
		playPosition = 0;
	}

	/**
	 * Runs once from init, after inflation. The action bar is built in code and added to its
	 * container, and the loop and slow buttons are looked up inside it, not in the root view.
	 */
	private void bindViews(View rootView) {
		preImg = (ImageView) rootView.findViewById(R.id.iv_pre_img);
		nextImg = (ImageView) rootView.findViewById(R.id.iv_next_img);

		titleText = (TextView) rootView.findViewById(R.id.video_file_name);
		preTitle = (TextView) rootView.findViewById(R.id.tv_pre_video_title);
		nextTitle = (TextView) rootView.findViewById(R.id.tv_next_video_title);
		resoluSwitchText = (TextView) rootView.findViewById(R.id.tv_video_switch_normal_resolu);
		resoluSwitchText.setText(Html.fromHtml("当前网络不顺畅,建议<font color='#2aa7e7'><u>切换至标清<u></font>"));
		//加载速率
		loadRateText = (TextView) rootView.findViewById(R.id.load_rate);
		backButton = (ImageButton) rootView.findViewById(R.id.title_left_back);

		loadingImg = (ImageView) rootView.findViewById(R.id.iv_loading);
		playLogo = (ImageView) rootView.findViewById(R.id.iv_play_logo);

		videoBgView = rootView.findViewById(R.id.tv_videoview_bg);

		lockButton = (ImageButton) rootView.findViewById(R.id.tv_video_lock);

		screenButton = (ImageButton) rootView.findViewById(R.id.mediacontroller_to_screen);
		videoParent = (RelativeLayout) rootView.findViewById(R.id.rl_videoview);
		videoView = (ExtendVideoView) rootView.findViewById(R.id.video_view);
		videoView.setVideoChroma(0);
		loadingAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);
		loadingAnim.setInterpolator(new LinearInterpolator());
		topicView = (PlayTopicView) rootView.findViewById(R.id.ptv_topicview);
		
		RelativeLayout actionBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_actionbar);
		// The action bar gets MATCH_PARENT params so it fills rl_fragment_actionbar.
		actionBar = new VideoDescActionBar(activity);
		loopButton = (ImageButton) actionBar.findViewById(R.id.btn_play_action_loop);
		slowButton = (ImageButton) actionBar.findViewById(R.id.btn_play_action_slow);

		actionBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		actionBarLayout.addView(actionBar);

		preAd = (PlayPreAd) rootView.findViewById(R.id.ppad_view);
	}
	
	/**
	 * Must be called before any play call, since startPlay, setLoading and startOnline use
	 * controls and parseVideoUrl uses executor.
	 */
	public void initPlayer() {
		initControls(this);
		urlAuther = new VideoUrlAuther();
		// 线程池
		executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Shows the title, which MSG_HIDE_TITLE hides three seconds later. The slow and loop buttons
	 * show only when the video allows that mode. Their icon shows the state a tap would switch to,
	 * for example the 1x icon while slow is on.
	 */
	private void updateVideoInfo() {
		controls.setVideo(video);
		titleText.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(MSG_HIDE_TITLE, 3000);
		titleText.setText(video.title);

		if (video.slow) {
			slowButton.setImageResource(slow ? R.drawable.ic_tool_speed_1x : R.drawable.ic_tool_speed_0_5x);
			slowButton.setVisibility(View.VISIBLE);
		} else {
			slowButton.setVisibility(View.GONE);
		}
		if (video.loop) {
			loopButton.setImageResource(loop ? R.drawable.ic_tool_unloop : R.drawable.ic_tool_loop);
			loopButton.setVisibility(View.VISIBLE);
		} else {
			loopButton.setVisibility(View.GONE);
		}
	}

	private void initControls(View view) {
		controls = new PlayerControls(this, view);
		controls.init();
	}

	/**
	 * Shows the spinner, the rate text and the background together, and hides the play and action
	 * buttons while loading. When loading ends, everything flips back.
	 */
	private void setLoading(boolean loading) {
		loadingImg.setVisibility(loading ? View.VISIBLE : View.GONE);
		loadRateText.setVisibility(loading ? View.VISIBLE : View.GONE);
		videoBgView.setVisibility(loading ? View.VISIBLE : View.GONE);

		controls.setPlayButtonVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		//标清/标清切换\首页等按钮
		controls.setActionButtonsVisibility(!loading ? View.VISIBLE : View.INVISIBLE);
		//缓冲过程
		loadingImg.setAnimation(loading ? loadingAnim : null);
	}

	/**
	 * Saves a new HisVideo row and records the album, or the playlist when there is no album, so
	 * an album takes precedence. Example: three videos in a row from playlist P leave the run at
	 * [P, P, P]. A video from another playlist clears the run rather than starting a new one, so
	 * that playlist is only added on its next video.
	 */
	private void recordHistory() {
		activity.onVideoChanged();

		//历史列表
		HisVideo hisVideo = new HisVideo(video);
		hisVideo.setLocalWatch(FileHelper.isVideoDownloaded(video.wid) ? 1 : 0);
		DaoManager.getDao(HisVideoDao.class).save(hisVideo);

		if (StringUtil.isNotNull(video.albumId)) {
			//记录专辑
			PlaylistRecorder.recordAlbum(video.albumId, video.wid);
		} else if (StringUtil.isNotNull(video.playlist)) {
			//记录列表
			PlaylistRecorder.recordPlaylist(video.playlist, video.wid);
		}

		//记录(更新)播放的列表id
		if (StringUtil.isNull(video.playlist)) {
			playlistVideos.clear();
		} else if (activity.getCurrentPlaylist() != null && activity.getCurrentPlaylist().liked) {
			//赞过的列表, 需要支持跳出
			playlistVideos.clear();
		} else if (playlistVideos.size() == 0) {
			playlistVideos.add(video.playlist);
		} else if (TextUtils.equals(playlistVideos.get(0), video.playlist)) {
			playlistVideos.add(video.playlist);
		} else {
			playlistVideos.clear();
		}
	}

	private void resetModes() {
		loop = false;
		slow = false;
	}

	/**
	 * Resets the per-play counters and stops any current stream, then rebuilds the UI for video.
	 * completed and preparing are set only after history and layout are updated. A 512 * 1024 =
	 * 524288 byte buffer is set for each start. Without directPlay, preAd is shown and the stream
	 * does not start here.
	 */
	public void startPlay(boolean prepare) {
		pauseTime = 0;
		speedScore = 0;
		speedReportCount = 0;
		stopped = false;

		setLoading(true);
		videoView.stopPlayback();
		//清空分段地址
		videoView.setVideoSegments(null, null);

		controls.reset(false);
		videoView.setBufferSize(512 * 1024);

		LogUtil.d("------startPlay.wid " + video.wid);

		updateVideoInfo();
		recordHistory();
		applyLayout();

		completed = false;
		preparing = true;

		actionBar.setCurVideo(video);
		actionBar.setVideoDesc();
		if (directPlay) {
			playVideo();
		} else {
			preAd.show(this);
		}
		directPlay = false;
	}

	/**
	 * seekToHistory runs first so that seekOnResume is already set when playLocal or setVideoUrl
	 * uses it.
	 */
	public void playVideo() {
		seekToHistory();
		// 播放本地或者在线
		if (FileHelper.isVideoDownloaded(video.wid)) {
			playLocal();
		} else {
			playOnline();
		}
	}

	/**
	 * A completed video stores -1 and an unwatched one 0, so only a real position above zero leads
	 * to a seek and a toast.
	 */
	private void seekToHistory() {
		//更新播放位置
		HisVideo hisVideo = DaoManager.getDao(HisVideoDao.class).load(video.wid);
		if (hisVideo != null && hisVideo.msec > 0) {
			setSeekOnResume((int) hisVideo.msec);

			CommonUtil.showToast(activity, "自动跳转到上次播放的位置:" + StringUtil.generateTime(hisVideo.msec), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * With no segment files, it logs a pfail event at step 0 and falls back to the online path.
	 * One file is played by path. Several files are passed as a segment list with the app cache
	 * directory.
	 */
	private void playLocal() {
		String rootDir = FileHelper.getVideoExistsDir(video.wid);
		List<File> segFiles = FileHelper.getVideoSegments(video.wid, rootDir);
		if (CommonUtil.isEmpty(segFiles)) {
			Analytics.getInstance().event("pfail",
					"wid:"+video.wid, "seq:"+video.sequenceId,
					"failstep:0", "info:file_fail"
			);
			//要播放本地, 但本地文件却没有, 要切换至线上
			CommonUtil.showToast(activity, R.string.video_deleted_for_online, 4);
			playOnline();
		} else if (segFiles.size() == 1) {
			videoView.setVideoPath(segFiles.get(0).getPath());
			if (seekOnResume != 0) {
				videoView.seekTo(seekOnResume);
				seekOnResume = 0;
			}
		} else {
			String[] paths = new String[segFiles.size()];
			for (int i = 0; i < segFiles.size(); i++) {
				paths[i] = segFiles.get(i).getAbsolutePath();
			}
			videoView.setVideoSegments(paths, activity.getCacheDir().getPath());
			if (seekOnResume != 0) {
				videoView.seekTo(seekOnResume);
				seekOnResume = 0;
			}
		}
	}

	/**
	 * With no connection, it posts MSG_NET_ERROR and parses nothing. On mobile data without the
	 * stored consent flag, it asks in a dialog and returns; the dialog's listeners decide whether
	 * to go on. With consent, it shows a toast and continues.
	 */
	private void playOnline() {
		if (!NetworkUtil.isConnected(activity)) {
			handler.sendMessage(handler.obtainMessage(MSG_NET_ERROR, R.string.net_error));
		} else {
			if (NetworkUtil.isMobileAvailable()) {
				if (!PrefsUtil.getCommonBooleanPrefs("flag_switch_mobile_play", false)) {
					final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
					builder.setTitle(activity.getString(R.string.mobile_net_tip));
					builder.setRightButton("继续播放", new PlayWaitYesListener(this));
					builder.setLeftButton("停止播放", new PlayWaitNoListener(this));
					builder.create().show();
					return;
				}
				CommonUtil.showToast(activity, R.string.mobile_net_tip, Toast.LENGTH_SHORT);
			}

			startOnline();
		}
	}

	/**
	 * Sets a 500 ms prepare timeout, plus a 5 s limit when the super resolution is selected;
	 * onPrepared cancels both. The parse is queued even when the connection check fails.
	 */
	private void startOnline() {
		if (NetworkUtil.isConnected(activity)) {
			handler.sendEmptyMessageDelayed(MSG_PREPARE_TIMEOUT, 500);
			//选择超清时，限时解析超清地址
			if ("super".equals(controls.getResolution())) {
				handler.sendEmptyMessageDelayed(MSG_SUPER_TIMEOUT, 5000);
			}
		}
		parseVideoUrl(false);
	}

	/**
	 * Moves to the next candidate URL of the same resolution and parses again with the retry flag
	 * set. onError and retryPlay use it.
	 */
	public void retryNextUrl() {
		resolu.index++;
		parseVideoUrl(true);
	}

	/**
	 * PlayViewParseRunnable reaches back into this view through static accessors such as
	 * getVideoParser, getResolu and afterParse.
	 */
	private void parseVideoUrl(boolean retry) {
		// 线程池
		executor.execute(new PlayViewParseRunnable(this, retry));
	}

	/**
	 * Reached through afterParse once a parse ends. It touches no views and only posts messages,
	 * either MSG_ONLINE_URL with the URL in the data bundle or MSG_ERROR.
	 */
	private void handleParsedUrl() {
		LogUtil.d("------online url: " + (resolu.playUrl == null ? "" : resolu.playUrl.url));
		if (resolu.playUrl != null && !TextUtils.isEmpty(resolu.playUrl.url)) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("online_url", resolu.playUrl.url);
			msg.setData(data);
			msg.what = MSG_ONLINE_URL;
			handler.sendMessage(msg);
		} else {
			handler.removeMessages(MSG_SUPER_TIMEOUT);
			// The super-resolution timeout is cancelled so that it cannot fire after the error was
			// reported. The error text comes from resolu.message, or the generic string when that
			// is null.
			handler.sendMessage(handler.obtainMessage(MSG_ERROR, resolu.message == null ? R.string.VideoView_error_text_unknown : resolu.message));

			Analytics.getInstance().event("pfail",
					"wid:"+video.wid, "seq:"+video.sequenceId,
					"failstep:1", "info:pup_fail"
			);
		}
	}

	/**
	 * Logs a psls event with the resolution type, URL host and candidate index before it sets the
	 * URI. Any pending resume position is applied right after.
	 */
	public void setVideoUrl(String url) {
		Analytics.getInstance().event("psls",
				"wid:"+video.wid, "seq:"+video.sequenceId,
				"ctag:"+video.ctag, "ft:"+resolu.resoluType, "h:"+(resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)),
				"index:"+resolu.index);

		videoView.setVideoURI(Uri.parse(url));
		if (seekOnResume != 0) {
			videoView.seekTo(seekOnResume);
			seekOnResume = 0;
		}
	}

	private void registerReceivers() {
		screenReceiver = new ScreenStateReceiver(this);
		activity.registerReceiver(screenReceiver, SCREEN_FILTER);

		networkReceiver = new MobileNetworkReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		activity.registerReceiver(networkReceiver, filter);
	}

	/**
	 * The null checks cover a detach without an earlier attach.
	 */
	private void unregisterReceivers() {
		if (screenReceiver != null) {
			activity.unregisterReceiver(screenReceiver);
		}
		if (networkReceiver != null) {
			activity.unregisterReceiver(networkReceiver);
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnErrorListener(this);
		lockButton.setOnClickListener(this);
		resoluSwitchText.setOnClickListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		loopButton.setOnClickListener(this);
		slowButton.setOnClickListener(this);
		videoView.setOnBufferingUpdateListener(this);
	}

	/**
	 * While preAd shows, only the ad resumes. A saved lock is applied again by clearing the flag
	 * and toggling. Playback restarts only if the screen is on, the player is idle and onPause
	 * saved a position, so a resume before any pause does nothing.
	 */
	public void onResume() {
		if (preAd != null && preAd.isShowing()) {
			preAd.resume();
		} else {
			if (locked) {
				locked = false;
				toggleLock();
			}

			if (screenReceiver != null && ScreenStateReceiver.isScreenOn(screenReceiver) && !videoView.isPlaying() && playPosition != 0) {
				// Turns the pause timestamp saved in onPause into the total length of the pauses,
				// so saveProgress can subtract it from the watched time. Example: first paused at
				// 10000, resumed at 14000 stores 4000.
				pauseTime = System.currentTimeMillis() - pauseTime;
				videoView.start();
				videoView.seekTo(playPosition);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				//暂停后重启播放
				Analytics.getInstance().event("pseek",
						"wid:"+video.wid, "seq:"+video.sequenceId,
						"ctag:"+video.ctag, "point:"+playPosition
				);
			}
		}
	}

	/**
	 * Keeps the position so onResume can seek back to it, and lets the screen turn off while
	 * paused.
	 */
	public void onPause() {
		if (preAd != null && preAd.isShowing()) {
			preAd.pause();
		} else {
			// Stores the pause moment less the pauses so far; onResume converts it into their
			// total length.
			pauseTime = System.currentTimeMillis() - pauseTime;
			playPosition = videoView.getCurrentPosition();
			videoView.pause();
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Falls back to aspectRatio when there is no video or no size string. The clamp keeps the view
	 * between 16:9 and square.
	 */
	private float computeRatio() {
		float ratio = 1f;
		if (video != null && !TextUtils.isEmpty(video.videoSize)) {
			String[] sizes = video.videoSize.split("\\*");
			if (sizes != null && sizes.length > 1) {
				// videoSize is "width*height", so the ratio is height over width, clamped to
				// [0.5625, 1]. Example: "1280*720" gives 0.5625, "480*640" gives 1.33 clamped to
				// 1. A value without "*" gets the default ratio.
				ratio = Float.parseFloat(sizes[1]) / Float.parseFloat(sizes[0]);
				if (ratio > 1) {
					ratio = 1;
				} else if (ratio < 0.5625f) {
					ratio = 0.5625f;
				}
			} else {
				ratio = aspectRatio;
			}
		} else {
			ratio = aspectRatio;
		}
		return ratio;
	}

	/**
	 * Needs playHelper to be set. Example in portrait on a 1080 px wide screen: height = 0.5625 *
	 * 1080 = 607, and a ratio of 0.5625 gives width = 607 / 0.5625 = 1079. A square video gives
	 * width 607. In landscape the height is the screen width and the width is that value divided
	 * by the ratio.
	 */
	private void applyLayout() {
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			playLogo.getLayoutParams().width = ScreenUtil.dip2px(activity, 56);
			playLogo.getLayoutParams().height = ScreenUtil.dip2px(activity, 36);

			videoView.getLayoutParams().height = (int) (aspectRatio * ScreenUtil.getScreenWidth(activity));
			videoView.getLayoutParams().width = (int) (videoView.getLayoutParams().height / computeRatio());

			videoParent.getLayoutParams().width = videoView.getLayoutParams().width;

			playHelper.getPlayerContainer().getLayoutParams().width = ScreenUtil.getScreenWidth(activity);
			playHelper.getPlayerContainer().getLayoutParams().height = videoView.getLayoutParams().height;
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			playLogo.getLayoutParams().width = ScreenUtil.dip2px(activity, 85);
			playLogo.getLayoutParams().height = ScreenUtil.dip2px(activity, 60);

			videoView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity);
			videoView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(activity) / computeRatio());

			videoParent.getLayoutParams().width = videoView.getLayoutParams().width;
			playHelper.getPlayerContainer().getLayoutParams().height = ScreenUtil.getScreenWidth(activity);
			playHelper.getPlayerContainer().getLayoutParams().width = LayoutParams.MATCH_PARENT;
		}
	}

	/**
	 * playHelper hears only of real changes, but the action bar, the requested orientation and the
	 * layout are updated on every call. isSensor hands the orientation back to the sensor
	 * afterwards, so the device can rotate freely again.
	 */
	public void setOrientation(int orientation, boolean isSensor) {
		if (orientation != this.orientation) {
			this.orientation = orientation;
			playHelper.onOrientationChanged(orientation);
		}
		actionBar.updateLayout();
		activity.setRequestedOrientation(orientation);
		applyLayout();

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			screenButton.setVisibility(View.VISIBLE);
			screenButton.setImageLevel(0);
			controls.hide();
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			preImg.setVisibility(View.GONE);
			nextImg.setVisibility(View.GONE);
			preTitle.setVisibility(View.GONE);
			nextTitle.setVisibility(View.GONE);
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//手机系统设置为横屏时
			screenButton.setVisibility(View.GONE);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// A finished video keeps its controls visible after turning to landscape.
			if (completed) {
				controls.show();
			}
			setPreNextVideo();
		}

		if (isSensor) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

	/**
	 * 设置前后推荐视频
	 */
	public void setPreNextVideo() {
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			NextVideoInfo nextInfo = activity.nextVideoProvider.getNextVideoInfo();
			Video preVideo = activity.getPreVideo();

			if (preVideo != null) {
				preTitle.setVisibility(View.VISIBLE);
				preImg.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImage(preVideo.imgUrl, preImg);
				preTitle.setText(preVideo.title);
			} else {
				preTitle.setVisibility(View.GONE);
				preImg.setVisibility(View.GONE);
			}

			if (nextInfo != null && nextInfo.video != null) {
				nextTitle.setVisibility(View.VISIBLE);
				nextImg.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImage(nextInfo.video.imgUrl, nextImg);
				nextTitle.setText(nextInfo.video.title);
			} else {
				nextTitle.setVisibility(View.GONE);
				nextImg.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Ignored while locked. It reacts when the sensor drives rotation or auto-rotate is off, and
	 * reads the orientation from the display size. Otherwise it posts MSG_AUTO_ROTATE again after
	 * five seconds. super is only called in the first branch.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (!locked) {
			if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR ||
							!PrefsUtil.getCommonBooleanPrefs("flag_pre_auto_rotate", true)) {
				DisplayMetrics dm = activity.getResources().getDisplayMetrics();
				if (dm.widthPixels > dm.heightPixels) {
					setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 
							PrefsUtil.getCommonBooleanPrefs("flag_pre_auto_rotate", true));
					logScreenSwitch(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
				} else {
					setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, 
							PrefsUtil.getCommonBooleanPrefs("flag_pre_auto_rotate", true));
					logScreenSwitch(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
				}
				super.onConfigurationChanged(newConfig);
			} else {
				handler.sendEmptyMessageDelayed(MSG_AUTO_ROTATE, 5000);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// This check is a separate if, so a tap on screenButton also runs the else-if chain below,
		// where no branch matches it.
		if (v == screenButton) {
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,false);
				logScreenSwitch(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
			} else {
				setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,false);
				logScreenSwitch(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true);
			}
		}
		// In landscape, back first returns to portrait; only in portrait does it stop playback.
		if (v == backButton) {
			if (getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
			} else {
				playHelper.stopPlay(true);
			}
		} else if (v == lockButton) {
			toggleLock();
		} else if (v == loopButton) {
			toggleLoop();
		} else if (v == slowButton) {
			toggleSlow();
		} else if (v == resoluSwitchText) {
			switchResolution();
		}
	}

	/**
	 * Logs a pss event with the new orientation and whether a tap (true) or a rotation (false)
	 * caused it. Nothing is logged before a video is set.
	 */
	private void logScreenSwitch(int orientation, boolean click) {
		if (video != null) {
			Analytics.getInstance().event("pss", 
					"click:" + click,
					"wid:" + video.wid,
					"ctag:" + video.ctag,
					"mode:" + orientation);
		}
	}

	/**
	 * Flipping loop only changes the icon. It takes effect when onCompletion checks it.
	 */
	private void toggleLoop() {
		if (video.loop) {
			loop = !loop;
			updateVideoInfo();
			Analytics.getInstance().event("pal", "wid:" + video.wid, "ctag:"+video.ctag);
		}
	}

	/**
	 * Saves the position into seekOnPrepare and restarts, so onPrepared applies the 0.5 or 1.0
	 * speed and seeks back. Because directPlay is false, the restart goes through preAd again.
	 */
	private void toggleSlow() {
		if (video.slow) {
			slow = !slow;
			seekOnPrepare = videoView.getCurrentPosition();
			playHelper.stopPlay(false);
			startPlay(false);
			Analytics.getInstance().event("pas", "wid:" + video.wid, "ctag:"+video.ctag);
		}
	}

	/**
	 * Acts only when super is the selected resolution. It hides the tip and leaves the switch to
	 * the handler through MSG_SWITCH_RESOLU.
	 */
	private void switchResolution() {
		if ("super".equals(controls.getResolution())) {
			controls.setSwitchTipVisible(false);
			handler.sendEmptyMessage(MSG_SWITCH_RESOLU);
		}
	}

	/**
	 * Only updates a row that recordHistory already saved. maxWatchDuration is in seconds and only
	 * grows for downloaded videos; a position of 95400 ms gives 95. A position of 0 keeps the
	 * stored msec.
	 */
	public void saveHistory() {
		HisVideoDao dao = DaoManager.getDao(HisVideoDao.class);
		HisVideo hisVideo = dao.load(video.wid);
		if (hisVideo != null) {
			//更新播放位置记录
			if (FileHelper.isVideoDownloaded(video.wid) && (playPosition / 1000) > hisVideo.maxWatchDuration) {
				hisVideo.maxWatchDuration = playPosition / 1000;
			}
			if (isCompleted()) {
				hisVideo.msec = -1;
			} else if (playPosition != 0) {
				hisVideo.msec = playPosition;
			}
			hisVideo.setUpdateTime(System.currentTimeMillis());
			WatchRecordManager.update(hisVideo);
		}
	}

	/**
	 * Locking cancels auto-rotate and allows only sensor landscape; unlocking gives control back
	 * to the sensor. With auto-rotate off, both cases end by pinning the stored orientation. The
	 * btncli event reads video and resolu, so a play must have started.
	 */
	private void toggleLock() {
		if (!locked) {
			locked = true;
			lockButton.setImageResource(R.drawable.btn_player_locked);
			controls.hide();
			lockButton.setVisibility(View.VISIBLE);

			//锁屏停止自动旋转
			handler.removeMessages(MSG_AUTO_ROTATE);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			locked = false;
			lockButton.setImageResource(R.drawable.btn_player_unlock);
			controls.show();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		if(!PrefsUtil.getCommonBooleanPrefs("flag_pre_auto_rotate", true)) {
			activity.setRequestedOrientation(orientation);
		}
		Analytics.getInstance().event("btncli", "wid:" + video.wid, "type:screenlock",
				"refer:" + playHelper.getRefer(), "seq:" + video.sequenceId, "ctag:" + video.ctag, "r:" + (locked ? 1 : 0), "ru:" + resolu.resolu);
	}

	/**
	 * In loop mode it replays at once. Otherwise it marks the video completed, stops through
	 * playHelper and shows the completion view over the background.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (loop) {
			replay();
		} else {
			completed = true;
			playHelper.stopPlay(false);
			controls.showWithTimeout(1000);
			controls.showCompleteView();
			videoBgView.setVisibility(View.VISIBLE);

			requestOrientation(0);
		}
	}

	/**
	 * Applies the playback speed and cancels the prepare, super and buffer-check messages. Any
	 * error dialog closes, since the stream now works. pauseTime is zero only on the first prepare
	 * after startPlay, so the stp event and the duration clock start once per play. Auto-next
	 * fires ten seconds after prepare, but only for videos longer than 15 s: for a playlist run
	 * longer than two (flag true), or else for a topic video with hasNext (flag false).
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(slow ? 0.5f : 1.0f);
		handler.removeMessages(MSG_PREPARE_TIMEOUT);
		handler.removeMessages(MSG_SUPER_TIMEOUT);
		handler.removeMessages(MSG_BUFFER_CHECK);

		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		if (seekOnPrepare > 0) {
			videoView.seekTo(seekOnPrepare);
			seekOnPrepare = 0;
		}

		preparing = false;
		//播放统计 stp:
		if(pauseTime == 0){
			playDuration  = System.currentTimeMillis();
			Topic topic = video.getTopic();
			Analytics.getInstance().event("stp",
					"wid:"+video.wid, "tid:"+(topic == null ? "" : topic.cid),
					"refer:"+playHelper.getRefer(), "dd:"+(FileHelper.isVideoDownloaded(video.wid) ? "1" : "0"),
					"h:"+(resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)), "ft:"+resolu.resoluType,
					"ctag:"+video.ctag, "seq:"+video.sequenceId, "ru:"+controls.getResolution());
		}

		setPreNextVideo();
		// 播放列表连播或话题推荐, 仅对超过15秒的视频延时触发
		long duration = mp.getDuration();
		if(playlistVideos.size() > 2 && duration > 15 * 1000) {
			handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_NEXT, true), 10 * 1000);
		} else if(video.getTopic() != null && duration > 15 * 1000 && hasNext){
			handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_NEXT, false), 10 * 1000);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		loadRateText.setText(percent + "%");
	}

	/**
	 * Buffering start pauses the stream, marks the time and starts a 5 s timeout unless one is
	 * pending. Buffering end resumes, cancels the timeout and reports the stall length in a pli
	 * event. Rate updates add 2 points each, and a report is sent while the count is below score /
	 * 10. Example: the 5th update reaches 10 points and sends report 1; the 10th sends report 2.
	 * Downloaded videos skip this, and every case returns true.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			bufferStartTime = System.currentTimeMillis();
			setLoading(true);
			loadRateText.setText("");

			if (videoView.isPlaying()) {
				videoView.pause();
			}

			if (!handler.hasMessages(MSG_SUPER_TIMEOUT)) {
				//超时自动切换至标清
				handler.sendEmptyMessageDelayed(MSG_SUPER_TIMEOUT, 5000);
			}
			if (handler.hasMessages(MSG_BUFFER_CHECK)) {
				handler.removeMessages(MSG_BUFFER_CHECK);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			videoView.start();
			setLoading(false);

			loadRateText.setText("");
			handler.removeMessages(MSG_SUPER_TIMEOUT);

			//播放统计 pli:
			Analytics.getInstance().event("pli", "ctag:"+video.ctag,
					"seq:"+video.sequenceId, "point:"+videoView.getCurrentPosition(), "wid:"+video.wid,
					"tm:"+(System.currentTimeMillis() - bufferStartTime), "ft:"+resolu.resoluType,
					"what:"+what, "extra:"+extra, "h:"+(resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)));
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED: 
			//本地文件不统计
			if (!FileHelper.isVideoDownloaded(video.wid)) {
				speedScore += 2;
				if(speedReportCount < speedScore / 10){
					speedReportCount++;
					//Tcp Speed Statics.
					Analytics.getInstance().event("pspeed", "wid:"+video.wid,
							"ft:"+resolu.resoluType, "seq:"+video.sequenceId,
							"speed:"+extra, "h:"+(resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)));
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Needs a finishing check because creating and showing a dialog on a finishing activity is
	 * skipped. The retry flag goes to both buttons' listeners.
	 */
	public void showErrorDialog(int errorMsg, final boolean retryNext) {
		// No dialog appears while the video plays or buffers. A dialog still showing stays; else a
		// new one carries this error's message and retry flag.
		if (!videoView.isPlaying() && !videoView.isBuffering()) {
			if (errorDialog == null || !errorDialog.isShowing()) {
				CustomDialogBuilder builder = new CustomDialogBuilder(activity);
				builder.setTitle(errorMsg);
				builder.setRightButton("再试试", new PlayTryYesListener(this, retryNext));
				builder.setLeftButton("看别的", new PlayTryNoListener(this, retryNext));
				if (!activity.isFinishing()) {
					errorDialog = builder.create();
					errorDialog.show();
				}
			}
		}
	}

	/**
	 * Logs a pvf event first. A downloaded video or a lost connection ends in a saved stop and the
	 * generic error. Otherwise the next candidate URL is tried without showing any error.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Analytics.getInstance().event("pvf",
				"prestp:"+preparing,
				"what:"+what, "extra:"+extra,
				"ft:"+resolu.resoluType,
				"index:"+resolu.index,
				"wid:"+video.wid,
				"ctag:"+video.ctag,
				"seq:"+video.sequenceId,
				"h:"+(resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)));

		if (FileHelper.isVideoDownloaded(video.wid) || !NetworkUtil.isConnected(activity)) {
			saveProgress();
			videoView.stopPlayback();
			handler.sendMessage(handler.obtainMessage(MSG_ERROR, R.string.VideoView_error_text_unknown));
		} else {
			retryNextUrl();
		}
		return true;
	}

	/**
	 * These static accessors give the listener, receiver and runnable classes that take this view
	 * access to its private state.
	 */
	public static Video getVideo(PlayView view) {
		return view.video;
	}

	public static PlayActivity getActivity(PlayView view) {
		return view.activity;
	}

	public static ExtendVideoView getPlayer(PlayView view) {
		return view.videoView;
	}

	public static ScreenStateReceiver getScreenReceiver(PlayView view) {
		return view.screenReceiver;
	}

	/**
	 * Raw access to the two-meaning pauseTime and to playPosition, for helpers that change pause
	 * state from outside.
	 */
	public static long getPauseTime(PlayView view) {
		return view.pauseTime;
	}

	public static void setPauseTime(PlayView view, long time) {
		view.pauseTime = time;
	}

	public static long getPausePosition(PlayView view) {
		return view.playPosition;
	}

	public static void setPausePosition(PlayView view, long position) {
		view.playPosition = position;
	}

	public static TipDialog getMobileNetDialog(PlayView view) {
		return view.mobileDialog;
	}

	public static void setMobileNetDialog(PlayView view, TipDialog dialog) {
		view.mobileDialog = dialog;
	}

	public static PlayActivity.PlayController getPlayController(PlayView view) {
		return view.activity.playController;
	}

	public static VideoUrlAuther getVideoParser(PlayView view) {
		return view.urlAuther;
	}

	public static VideoResolu getResolu(PlayView view) {
		return view.resolu;
	}

	public static void afterParse(PlayView view) {
		view.handleParsedUrl();
	}

	/**
	 * Used when the user keeps waiting. It runs startOnline again, which sets the timeouts again
	 * and queues a new parse.
	 */
	public static void keepWaiting(PlayView view) {
		view.startOnline();
	}

	/**
	 * With retryNext it moves on to the next URL of the current resolution. Otherwise the whole
	 * play restarts from the first candidate.
	 */
	public void retryPlay(boolean retryNext) {
		if (retryNext) {
			retryNextUrl();
		} else {
			// A new try starts again from the first candidate URL.
			resolu.index = 0;
			startPlay(false);
		}
	}

	/**
	 * Sets the loading state; a state of 1 also shows the controls.
	 */
	public void updatePlayState(int state, boolean loading) {
		setLoading(loading);
		if (state == 1) {
			controls.show();
		}
	}

	/**
	 * Full screen means landscape and normal means portrait, without sensor mode afterwards.
	 */
	public void setFullScreen(boolean fullScreen) {
		setOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
	}
}
