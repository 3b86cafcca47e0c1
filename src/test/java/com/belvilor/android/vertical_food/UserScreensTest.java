package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.CommonWebviewActivity;
import com.belvilor.android.vertical_food.ui.KeptBaseActivity;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.UserCenterActivity;
import com.belvilor.android.vertical_food.ui.UserRecommendActivity;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AttentionDefaultTabTask;
import unnamed.ResolutionDialogListener;

/** User screens: attention, recommend, user center, history, downloads and the web page. */
public class UserScreensTest extends AppTestSupport {

	private static final String PLAY_URL = "/v4/video/playUrl.json";

	/** User attention: with updates pending the attention screen opens on the updates, newest first; a video row plays it. */
	@Test
	public void attentionOpensOnUpdates() {
		// Set before the screen opens, so the default tab is chosen with updates pending.
		PrefsUtil.saveCommonIntPrefs("flag_update_video_count", 2);
		UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class).setup().get();
		UserAttentionUpdateFragment updates = (UserAttentionUpdateFragment) UserAttentionActivity.getFragments(activity)[0];
		await("updates", () -> updates.contentAdapter != null && updates.contentAdapter.getCount() > 0);

		assertEquals(0, UserAttentionActivity.getViewPager(activity).getCurrentItem());
		assertEquals(10, updates.contentAdapter.getCount());
		// The title text may take no taps itself; tap climbs to the row part that does.
		tap(findText(updates.contentListView, "Cheese Scones"));
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
	}

	/** The default tab: updates (0) when some are pending or when offline, else the playlists (1). */
	@Test
	public void attentionDefaultTab() {
		UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class).setup().get();
		UserAttentionPlFragment playlists = (UserAttentionPlFragment) UserAttentionActivity.getFragments(activity)[1];
		// With no updates pending the pager settles on the playlists, tab 1.
		await("playlists", () -> playlists.adapter != null && playlists.adapter.getCount() == 1);
		assertEquals(1, UserAttentionActivity.getViewPager(activity).getCurrentItem());

		network(-1);
		// The default-tab choice runs again under the new network state and moves the pager to the
		// updates.
		new AttentionDefaultTabTask(activity).run();
		assertEquals(0, UserAttentionActivity.getViewPager(activity).getCurrentItem());
	}

	/** User recommend: picking a topic in the bar reloads the cards with that topic's. */
	@Test
	public void recommendTopicPickReloadsCards() {
		UserRecommendActivity activity = Robolectric.buildActivity(UserRecommendActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lv_recommend);
		await("cards", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		tap(findText(activity.topicBar, "Baking"));
		// The old cards already pass the count check, so the wait also needs a request for topic
		// 102.
		await("baking cards", () -> "102".equals(lastRequest("/v4/recommv5/home.json").get("refer"))
				&& list.getAdapter().getCount() > list.getHeaderViewsCount());
		// Adapter positions include the header rows, so cards start at getHeaderViewsCount().
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			assertEquals("102", ((Card) list.getAdapter().getItem(i)).topic.cid);
		}
		assertEquals("Baking", activity.topicBar.topicHeader.topicView.topic.name);
	}

	/** User center: the resolution chosen in the user center goes to the pref and the next play resolves that URL. */
	@Test
	public void resolutionChoiceReachesPlayer() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll_resolution).performClick();
		// Item 1 of the resolution dialog stores "super".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("super", PrefsUtil.getCommonStringPrefs("flag_play_resolution", null));
		assertEquals("超清", ((TextView) center.findViewById(R.id.tv_resolution)).getText().toString());

		PlayActivity player = play(video("v01")).get();
		// The first playUrl request already carries the chosen resolution.
		assertEquals("super", server.requests(PLAY_URL).get(0).get("resolu"));
		assertTrue(lastMedia(player).endsWith("/media/v01_super.mp4"));
	}

	/** An index other than 0 or 1 is kept on the screen but not written to the pref. */
	@Test
	public void unknownResolutionLeftOutOfPrefs() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll_resolution).performClick();
		// The dialog offers only items 0 and 1, so index 2 reaches the listener by a direct call.
		new ResolutionDialogListener(center).onClick(ShadowAlertDialog.getLatestAlertDialog(), 2);
		assertEquals(2, UserCenterActivity.getResolution(center));
		assertNull(PrefsUtil.getCommonStringPrefs("flag_play_resolution", null));
	}

	/** History: a played video is in the history; selecting it in edit mode and deleting removes the row. */
	@Test
	public void historyShowsPlayedVideoAndDeletes() {
		// The player runs through to destroy before the history screen reads the store.
		play(video("v02")).pause().stop().destroy();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_history_entry).performClick();
		KeptBaseActivity history = Robolectric.buildActivity(KeptBaseActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
		ListView list = history.findViewById(R.id.lv_history);
		history.findViewById(R.id.btn_history_edit).performClick();
		View overlay = findRow(list, findText(list, "v02")).findViewById(R.id.v_edit_model);
		// Edit mode shows a selectable overlay on each row.
		await("edit mode", () -> overlay.getVisibility() == View.VISIBLE);
		overlay.performClick();
		history.findViewById(R.id.btn_history_delete).performClick();

		assertTrue(DaoManager.getDao(HisVideoDao.class).getAll().isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	/** History: a row recycled from a video with a topic to one without takes no tap on its topic. */
	@Test
	public void recycledHistoryRowDropsTheTopicTap() {
		Topic topic = new Topic();
		topic.cid = "101";
		topic.name = "Home Cooking";
		DaoManager.getDao(TopicDao.class).save(topic);
		Video plain = video("v03");
		plain.cid = null;
		DaoManager.getDao(HisVideoDao.class).save(new HisVideo(video("v02")));
		DaoManager.getDao(HisVideoDao.class).save(new HisVideo(plain));
		KeptBaseActivity history = Robolectric.buildActivity(KeptBaseActivity.class).setup().get();
		ListView list = history.findViewById(R.id.lv_history);
		View row = findRow(list, findText(list, "v02"));
		// The position of v03, whichever order the history lists the two in.
		int at = ((Video) list.getAdapter().getItem(0)).wid.equals("v03") ? 0 : 1;
		// Rebinds v02's row to v03; the same view coming back shows the adapter reuses
		// convertView.
		assertTrue(row == list.getAdapter().getView(at, row, list));
		// The topic area, bound for v02 before, must now start nothing.
		row.findViewById(R.id.video_topic_ll).performClick();
		assertNull(shadowOf(history).getNextStartedActivity());
	}

	/** Downloads: the download icon of a history row keeps the video local (its first URL is dead); then it plays from the file. */
	@Test
	public void downloadThenPlayLocal() {
		DaoManager.getDao(HisVideoDao.class).save(new HisVideo(video("v07")));
		KeptBaseActivity history = Robolectric.buildActivity(KeptBaseActivity.class).setup().get();
		ListView list = history.findViewById(R.id.lv_history);
		findRow(list, findText(list, "v07")).findViewById(R.id.img_video_action).performClick();
		// The done toast names the app.
		String done = history.getString(R.string.user_download_done, history.getString(R.string.app_name));
		await("the download", () -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(FileHelper.isVideoDownloaded("v07"));

		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_local_entry).performClick();
		// The local list view exists only after the entry is opened.
		await("local list", () -> center.findViewById(R.id.lv_local_videos) != null);
		ListView local = center.findViewById(R.id.lv_local_videos);
		assertEquals(1, local.getAdapter().getCount());
		// playUrl requests so far; a local play must add none.
		int resolved = server.requests(PLAY_URL).size();
		local.performItemClick(local.getChildAt(0), 0, 0);
		untilPlaying(Robolectric.buildActivity(PlayActivity.class, shadowOf(center).getNextStartedActivity()).setup().get());
		assertEquals(resolved, server.requests(PLAY_URL).size());
		// The single fetch of the media file is the download's; the local play reads the file.
		assertEquals(1, server.requests("/media/v07_normal.mp4").size());
	}

	/** Web page: the promo image over the local videos opens the web page through server_url. */
	@Test
	public void promoOpensWebPage() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_local_entry).performClick();
		await("local videos", () -> center.findViewById(R.id.iv_local_promo) != null);
		center.findViewById(R.id.iv_local_promo).performClick();

		Intent intent = shadowOf(center).getNextStartedActivity();
		assertEquals(CommonWebviewActivity.class.getName(), intent.getComponent().getClassName());
		Activity web = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.wv_common)).getLastLoadedUrl();
		// The URL is the failure message, so a wrong page shows in the report.
		assertTrue(url, url.startsWith(server.baseUrl() + "/rp/hot?mobile=true"));
	}

	/** Opens the player on the video as a card does and waits until it plays. */
	private static ActivityController<PlayActivity> play(Video video) {
		// Opens the player as a card does; the caller decides what more to wait for.
		ActivityController<PlayActivity> controller = openPlayer(video);
		untilPlaying(controller.get());
		return controller;
	}

	/** Taps the view or, when it takes no taps, the nearest parent that does. */
	private static void tap(View view) {
		// The view must have an ancestor with a click listener.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The list row holding view. */
	private static View findRow(ListView list, View view) {
		// The view must sit inside the list; the result is the list's direct child holding it.
		while (view.getParent() != list) {
			view = (View) view.getParent();
		}
		return view;
	}
}
