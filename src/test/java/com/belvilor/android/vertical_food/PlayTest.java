/*
 * Drives PlayActivity with openPlayer and untilPlaying and checks three kinds of result: the
 * requests the server recorded, the rows HisVideoDao keeps per wid, and the player's own state.
 * History is keyed by wid: msec holds the resume position and -1 marks a video watched to its end.
 * The tests cover a first play followed by a resume and auto-next, a fallback from a dead media
 * URL, a local copy with no segments, looping, and the prompt shown on mobile data.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Playback: playback in PlayActivity against the server and player stand-ins. */
public class PlayTest extends AppTestSupport {

	@Test
	public void playsSavesHistoryResumesAndMarksTheEnd() {
		// The first session checks the playUrl query (wid and the normal resolution), the media
		// URL played, the new history row and where the controls sit.
		ActivityController<PlayActivity> first = openPlayer(video("v01"));
		untilPlaying(first.get());
		Map<String, String> asked = server.requests("/v4/video/playUrl.json").get(0);
		assertEquals("v01", asked.get("wid"));
		assertEquals("normal", asked.get("resolu"));
		assertTrue(lastMedia(first.get()).endsWith("/media/v01_normal.mp4"));
		assertNull("no mobile prompt on Wi-Fi", ShadowDialog.getLatestDialog());
		HisVideoDao dao = DaoManager.getDao(HisVideoDao.class);
		assertEquals("v01", dao.load("v01").wid);
		// A tap shows the controls; the logo stays above them.
		first.get().playerView.getVideoView().performClick();
		await("the controls", () -> first.get().findViewById(R.id.layout_play_controls).isShown());
		assertTrue(first.get().findViewById(R.id.iv_play_logo).getBottom() <= first.get().findViewById(R.id.layout_play_controls).getTop());

		idle(20);
		long at = first.get().playerView.getVideoView().getCurrentPosition();
		// Pausing, stopping and destroying the activity stores the position read just before into
		// the history row, so it must match exactly.
		first.pause().stop().destroy();
		assertEquals(at, dao.load("v01").msec);

		// The second session of the same wid starts from the stored msec, so its position is at
		// least the one saved.
		ActivityController<PlayActivity> again = openPlayer(video("v01"));
		untilPlaying(again.get());
		ExtendVideoView player = again.get().playerView.getVideoView();
		assertTrue("resumed at " + player.getCurrentPosition(), player.getCurrentPosition() >= at);
		RelateVideoFragment related = (RelateVideoFragment) again.get().getSupportFragmentManager().findFragmentById(R.id.frame_relate_video);
		await("related videos", () -> related.relateAdapter.getCount() > 0);
		// The first related video is read before the end, because it is the one auto-next is
		// expected to play.
		String next = ((Video) related.relateAdapter.getList().get(0)).wid;
		// getDuration is in milliseconds; for example 9500 ms gives 9 + 1 = 10, one more than the
		// whole seconds of the video.
		idle((int) (player.getDuration() / 1000) + 1);
		assertEquals(-1, dao.load("v01").msec);
		assertEquals("auto-next", next, again.get().getVideo().wid);
	}

	@Test
	public void aDeadUrlMovesToTheNextCandidate() {
		ActivityController<PlayActivity> c = openPlayer(video("v07"));
		untilPlaying(c.get());
		// The first candidate for v07 is the dead URL; it is requested once and not retried.
		assertEquals(1, server.requests("/media/v07_normal_gone.mp4").size());
		VideoResolu resolu = PlayView.getResolu(c.get().playerView);
		// After that failure the resolution moves to index 1, the working normal URL.
		assertEquals(1, resolu.index);
		assertTrue(resolu.playUrl.url.endsWith("/media/v07_normal.mp4"));
	}

	@Test
	public void aLocalVideoWithoutSegmentsPlaysOnline() {
		// Gives v02 a local directory with no segments in it, so the player falls back to online
		// play and shows the toast.
		FileHelper.getVideoDir("v02");
		ActivityController<PlayActivity> c = openPlayer(video("v02"));
		untilPlaying(c.get());
		assertEquals(c.get().getString(R.string.video_deleted_for_online), ShadowToast.getTextOfLatestToast());
		assertTrue(lastMedia(c.get()).endsWith("/media/v02_normal.mp4"));
	}

	@Test
	public void loopReplaysTheVideo() {
		Video video = video("v04");
		video.loop = true;
		ActivityController<PlayActivity> c = openPlayer(video);
		untilPlaying(c.get());
		c.get().findViewById(R.id.btn_play_action_loop).performClick();
		idle(9);
		untilPlaying(c.get());
		PlayView playView = c.get().playerView;
		assertTrue(!playView.isCompleted());
		// The media has been fetched twice, once for each pass.
		assertEquals(2, server.requests("/media/v04_normal.mp4").size());
		// The finished pass is kept as watched (-1), so the next one does not resume at its end.
		assertEquals(-1, DaoManager.getDao(HisVideoDao.class).load("v04").msec);
	}

	@Test
	public void mobileDataAsksBeforePlaying() {
		network(ConnectivityManager.TYPE_MOBILE);
		ActivityController<PlayActivity> c = openPlayer(video("v05"));
		// On mobile data the prompt comes after the pre-roll, and playUrl is not asked for until
		// the user confirms.
		afterPreRoll(c.get(), "the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, server.requests("/v4/video/playUrl.json").size());
		// The right-hand button confirms, and only then is playUrl requested and playback started.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		untilPlaying(c.get());
		assertTrue(lastMedia(c.get()).endsWith("/media/v05_normal.mp4"));
	}
}
