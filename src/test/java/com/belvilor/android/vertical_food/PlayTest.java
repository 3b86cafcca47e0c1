package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.player.PlayPreAd;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.server.ApiServer;

/** J3: playback in PlayActivity against the server and player stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void network(int type) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	static Video video(String wid) {
		Video v = new Video();
		v.wid = wid;
		v.title = "video " + wid;
		v.cid = "101";
		return v;
	}

	/** Opens the player on video as a card does. */
	static ActivityController<PlayActivity> open(Video video) {
		Application app = RuntimeEnvironment.getApplication();
		PlayActivity.start(app, video, 0, "phome");
		return Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	/** Runs the clock through the pre-roll until the player plays. */
	static void untilPlaying(PlayActivity activity) {
		final ExtendVideoView player = activity.playerView.getVideoView();
		final PlayPreAd ad = (PlayPreAd) activity.findViewById(R.id.ppad_view);
		AppTestSupport.await("playing", () -> {
			if (ad.isShowing()) {
				idle(1);
			}
			return player.isPlaying() && !player.isBuffering();
		});
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String lastMedia(PlayActivity activity) {
		return PlayView.getParseCallback(activity.playerView).playUrl.url;
	}

	@Test
	public void playsSavesHistoryResumesAndMarksTheEnd() {
		ActivityController<PlayActivity> first = open(video("v01"));
		untilPlaying(first.get());
		Map<String, String> asked = server.requests("/v4/video/playUrl.json").get(0);
		assertEquals("v01", asked.get("wid"));
		assertEquals("normal", asked.get("resolu"));
		assertTrue(lastMedia(first.get()).endsWith("/media/v01_normal.mp4"));
		assertNull("no mobile prompt on Wi-Fi", ShadowDialog.getLatestDialog());
		HisVideoDao dao = DaoManager.getDao(HisVideoDao.class);
		assertEquals("v01", dao.load("v01").wid);

		idle(20);
		long at = first.get().playerView.getVideoView().getCurrentPosition();
		first.pause().stop().destroy();
		assertEquals(at, dao.load("v01").msec);

		ActivityController<PlayActivity> again = open(video("v01"));
		untilPlaying(again.get());
		ExtendVideoView player = again.get().playerView.getVideoView();
		assertTrue("resumed at " + player.getCurrentPosition(), player.getCurrentPosition() >= at);
		RelateVideoFragment related = (RelateVideoFragment) again.get().getSupportFragmentManager().findFragmentById(R.id.frame_relate_video);
		AppTestSupport.await("related videos", () -> related.relateAdapter.getCount() > 0);
		String next = ((Video) related.relateAdapter.getList().get(0)).wid;
		idle((int) (player.getDuration() / 1000) + 1);
		assertEquals(-1, dao.load("v01").msec);
		assertEquals("auto-next", next, again.get().getVideo().wid);
	}

	@Test
	public void aDeadUrlMovesToTheNextCandidate() {
		ActivityController<PlayActivity> c = open(video("v07"));
		untilPlaying(c.get());
		assertEquals(1, server.requests("/media/v07_normal_gone.mp4").size());
		VideoResolu resolu = PlayView.getParseCallback(c.get().playerView);
		assertEquals(1, resolu.index);
		assertTrue(resolu.playUrl.url.endsWith("/media/v07_normal.mp4"));
	}

	@Test
	public void aLocalVideoWithoutSegmentsPlaysOnline() {
		FileHelper.getVideoDir("v02");
		ActivityController<PlayActivity> c = open(video("v02"));
		untilPlaying(c.get());
		assertEquals(c.get().getString(R.string.video_deleted_for_online), ShadowToast.getTextOfLatestToast());
		assertTrue(lastMedia(c.get()).endsWith("/media/v02_normal.mp4"));
	}

	@Test
	public void loopReplaysTheVideo() {
		Video video = video("v04");
		video.loop = true;
		ActivityController<PlayActivity> c = open(video);
		untilPlaying(c.get());
		c.get().findViewById(R.id.btn_play_action_loop).performClick();
		idle(9);
		untilPlaying(c.get());
		PlayView playView = c.get().playerView;
		assertTrue(!playView.isCompleted());
		assertEquals(2, server.requests("/media/v04_normal.mp4").size());
	}

	@Test
	public void theResolutionSettingPicksTheUrl() {
		PrefsUtil.saveCommonStringPrefs("flag_play_resolution", "super");
		ActivityController<PlayActivity> c = open(video("v03"));
		untilPlaying(c.get());
		assertEquals("super", server.requests("/v4/video/playUrl.json").get(0).get("resolu"));
		assertTrue(lastMedia(c.get()).endsWith("/media/v03_super.mp4"));
	}

	@Test
	public void mobileDataAsksBeforePlaying() {
		network(ConnectivityManager.TYPE_MOBILE);
		ActivityController<PlayActivity> c = open(video("v05"));
		idle(6);
		AppTestSupport.await("the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, server.requests("/v4/video/playUrl.json").size());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		untilPlaying(c.get());
		assertTrue(lastMedia(c.get()).endsWith("/media/v05_normal.mp4"));
	}
}
