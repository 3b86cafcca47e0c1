package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.PlayListDetailActivity;
import com.belvilor.android.vertical_food.ui.RelatePlayListActivity;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.card.SinglePlayListView;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.PlaylistVideosPageRequest;

/** Playlists: a playlist opened from a card, paged both ways, played; subscribe; the paging rules. */
public class PlaylistTest extends AppTestSupport {
	private static final String VIDEOS = "/v4/qudan/videos.json";

	/** The home of topic cid, where the card of playlist qdid is tapped; the playlist screen it opens. */
	private static ActivityController<PlayListDetailActivity> openFromCard(String cid, String qdid) {
		TopicHomeActivity home = openTopic(cid);
		List<Object> items = TopicHomeActivity.getItems(home);
		int i = 0;
		// This skips cards without a playlist until it reaches qdid. A topic without that card
		// fails with an index error.
		while (((Card) items.get(i)).playlist == null || !qdid.equals(((Card) items.get(i)).playlist.id)) {
			i++;
		}
		// The card view is built straight from the adapter, and tapping its first child starts the
		// playlist screen with that intent.
		SinglePlayListView card = (SinglePlayListView) TopicHomeActivity.getAdapter(home).getView(i, null, TopicHomeActivity.getListView(home));
		card.getChildAt(0).performClick();
		ActivityController<PlayListDetailActivity> controller = Robolectric.buildActivity(PlayListDetailActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		awaitPage(controller.get());
		return controller;
	}

	/** Waits until a page is in and nothing loads. */
	private static void awaitPage(PlayListDetailActivity a) {
		// A non-empty list can still be loading its next page, so both conditions are required.
		await("a page", () -> !PlayListDetailActivity.getVideoList(a).isEmpty()
				&& !PlayListDetailActivity.getListView(a).isLoading());
	}

	private static List<String> wids(PlayListDetailActivity a) {
		List<String> wids = new ArrayList<String>();
		for (Video v : PlayListDetailActivity.getVideoList(a)) {
			wids.add(v.wid);
		}
		return wids;
	}

	/**
	 * The full order of q1's 12 videos, as one listing from start to end.
	 */
	private static final List<String> Q1 = Arrays.asList("v01", "v02", "v03", "v04", "v05", "v06", "v07", "v08",
			"v09", "v13", "v14", "v12");

	@Test
	public void playlistFromACardPagesBothWaysPlaysAndItsFooterOpensRelated() {
		// q1 is subscribed, so it opens on the page of v14, watched last (marked): its last page.
		ActivityController<PlayListDetailActivity> controller = openFromCard("101", "q1");
		PlayListDetailActivity a = controller.get();
		PagedListView list = PlayListDetailActivity.getListView(a);
		assertEquals(Arrays.asList("v14", "v12"), wids(a));
		assertEquals("v14", PlayListDetailActivity.getVideoAdapter(a).getSelectedWid());
		assertEquals("true", lastRequest(VIDEOS).get("posByHistory"));
		// The header row shows because earlier pages exist. The footer hides because this is the
		// last page.
		assertTrue(list.isHeaderShown());
		assertFalse(list.isFooterShown());

		// The row at the top brings the page before: the start.
		list.getHeaderRow().performClick();
		// The page before adds 10 videos, 2 + 10 = 12, and it is asked from start 0.
		await("the page before", () -> wids(a).size() == 12 && !list.isLoading());
		assertEquals(Q1, wids(a));
		assertEquals("0", lastRequest(VIDEOS).get("start"));
		assertFalse(list.isHeaderShown());
		assertFalse(list.isFooterShown());

		// A tap on v01's row plays it.
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("v01", ((Video) play.getSerializableExtra("extra_video")).wid);

		// Recreated (e.g. rotated): it opens on the page of v01, played last, and 400 ms later loads the
		// next page, the end.
		controller.recreate();
		PlayListDetailActivity b = controller.get();
		PagedListView list2 = PlayListDetailActivity.getListView(b);
		await("v01's page", () -> wids(b).size() == 10);
		// The next page is asked for only after 400 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		await("the next page", () -> wids(b).size() == 12 && !list2.isLoading());
		assertEquals(Q1, wids(b));
		List<Map<String, String>> pages = server.requests(VIDEOS);
		// Requests so far: 0 opens the screen, 1 loads the page before, 2 reopens by v01 after
		// recreation, and 3 loads the next page from 10.
		assertEquals("v01", pages.get(2).get("wid"));
		assertEquals("10", pages.get(3).get("start"));
		assertFalse(list2.isHeaderShown());
		assertFalse(list2.isFooterShown());

		// Its footer opens the related playlists, the same topic's first.
		PlayListDetailActivity.getFooterView(b).relatedView.performClick();
		RelatePlayListActivity r = Robolectric.buildActivity(RelatePlayListActivity.class, shadowOf(b).getNextStartedActivity()).setup().get();
		await("the related playlists", () -> RelatePlayListActivity.getAdapter(r).getCount() == 3);
		assertEquals("q3", RelatePlayListActivity.getAdapter(r).getItem(0).id);
		assertEquals("q1", server.requests("/v4/qudan/relatedQudans.json").get(0).get("qdid"));
		assertFalse(RelatePlayListActivity.getFooter(r).isFooterShown());
		assertEquals(3, RelatePlayListActivity.getStatusView(r).status);
	}

	@Test
	public void subscribeFromHeader_dialogSubscribesAndTheButtonFollows() {
		PlayListDetailActivity a = openFromCard("104", "q4").get();
		PlayListDetailActivity.PlayListHeader header = PlayListDetailActivity.getHeaderView(a);
		assertEquals(a.getString(R.string.pl_subscribe), header.subscribeView.getText().toString());
		header.subscribeView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_pl_attention).performClick();
		await("the subscription", () -> PlayListDetailActivity.getPlaylist(a).liked);
		assertEquals("q4", server.requests("/v4/qudan/subscribe.json").get(0).get("qdid"));
		assertEquals(a.getString(R.string.pl_subscribed), header.subscribeView.getText().toString());
		// The subscribe dialog closes once the subscription goes through.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Reaches the protected steps of the request. */
	private static class Probe extends PlaylistVideosPageRequest {
		final PlayListDetailActivity a;
		final int mode;

		Probe(PlayListDetailActivity a, int mode) {
			super(a, mode, "", null);
			this.a = a;
			this.mode = mode;
		}

		String start() {
			String url = generalUrl();
			// The 6 is the length of "start=". The value runs to the next '&' or the end of the
			// URL, and is empty when nothing follows "start=".
			String s = url.substring(url.indexOf("start=") + 6);
			return s.contains("&") ? s.substring(0, s.indexOf('&')) : s;
		}

		/** Hands in a page of a playlist of 50; answers firstPos after a previous page (mode 2), else lastPos. */
		int answer(int startPos, int lastPos) {
			return answer(startPos, lastPos, true);
		}

		/** The same, the page carrying the playlist or not. */
		int answer(int startPos, int lastPos, boolean withPlaylist) {
			PlaylistVideosContent c = new PlaylistVideosContent();
			c.start_pos = startPos;
			c.last_pos = lastPos;
			if (withPlaylist) {
				c.playlist = new PlayList();
				c.playlist.total = 50;
			}
			c.videos = new ArrayList<ScanVideo>();
			// One video keeps the page from being empty.
			c.videos.add(new ScanVideo("v99"));
			// The page goes through the activity's own handling, so positions, header and footer
			// change as they would for a real response.
			handleVideosContent(c);
			return mode == 2 ? PlayListDetailActivity.getFirstPos(a) : PlayListDetailActivity.getLastPos(a);
		}
	}

	@Test
	public void positionRules_startPerMode_positionsOnlyWiden_footerAtTotalOrEnd() {
		// All probes act on this one activity, so each step starts from the positions the steps
		// before it left.
		PlayListDetailActivity a = openFromCard("101", "q1").get();
		PagedListView list = PlayListDetailActivity.getListView(a);

		assertEquals("", new Probe(a, 1).start());
		PlayListDetailActivity.setFirstPos(a, 25);
		// In mode 2, a firstPos of 25 asks from 25 − 10 = 15. A firstPos of 4 asks from 0, not −6.
		assertEquals("15", new Probe(a, 2).start());
		PlayListDetailActivity.setFirstPos(a, 4);
		assertEquals("0", new Probe(a, 2).start());
		PlayListDetailActivity.setLastPos(a, 0);
		// In mode 3, a lastPos of 0 asks from 10, and a lastPos of 30 asks from 30.
		assertEquals("10", new Probe(a, 3).start());
		PlayListDetailActivity.setLastPos(a, 30);
		assertEquals("30", new Probe(a, 3).start());

		// A previous page only lowers firstPos; start_pos < 0 hides the header row.
		PlayListDetailActivity.setFirstPos(a, 20);
		// With firstPos at 20, a page starting at 10 lowers it to 10. A page starting at 30 leaves
		// it at 10.
		assertEquals(10, new Probe(a, 2).answer(10, 20));
		assertTrue(list.isHeaderShown());
		assertEquals(10, new Probe(a, 2).answer(30, 40));
		new Probe(a, 2).answer(-1, 10);
		assertFalse(list.isHeaderShown());
		// A next page only raises lastPos, except -1 (the end); the footer hides at total or -1.
		PlayListDetailActivity.setLastPos(a, 30);
		// A page ending at 20 leaves lastPos at 30. Since 30 < 50, the footer stays.
		assertEquals(30, new Probe(a, 3).answer(20, 20));
		assertTrue(list.isFooterShown());
		// Reaching 50, the playlist's total, hides the footer.
		assertEquals(50, new Probe(a, 3).answer(30, 50));
		assertFalse(list.isFooterShown());
		assertEquals(-1, new Probe(a, 3).answer(40, -1));
		assertFalse(list.isFooterShown());
		// Next pages (start_pos >= 0) leave the header row hidden once the start is listed.
		assertFalse(list.isHeaderShown());
		// A page without the playlist: the positions still follow it; only -1 hides the footer.
		PlayListDetailActivity.setLastPos(a, 30);
		// Without the playlist there is no total to reach, so only −1 can hide the footer.
		assertEquals(40, new Probe(a, 3).answer(30, 40, false));
		assertTrue(list.isFooterShown());
		assertEquals(-1, new Probe(a, 3).answer(40, -1, false));
		assertFalse(list.isFooterShown());
	}
}
