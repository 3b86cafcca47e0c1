package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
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
import com.belvilor.android.vertical_food.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.server.ApiServer;
import unnamed.AttentionDefaultTabTask;
import unnamed.ResolutionDialogListener;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

	private static final String PLAY_URL = "/v4/video/playUrl.json";

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED);
		shadowOf(connectivity()).setActiveNetworkInfo(wifi);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** J8: with updates pending the attention screen opens on the updates, newest first; a video row plays it. */
	@Test
	public void attentionOpensOnUpdates() {
		PrefsUtil.saveCommonIntPrefs("flag_update_video_count", 2);
		UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class).setup().get();
		UserAttentionUpdateFragment updates = (UserAttentionUpdateFragment) UserAttentionActivity.getFragments(activity)[0];
		AppTestSupport.await("updates", () -> updates.contentAdapter != null && updates.contentAdapter.getCount() > 0);

		assertEquals(0, UserAttentionActivity.getViewPager(activity).getCurrentItem());
		assertEquals(10, updates.contentAdapter.getCount());
		tap(findText(updates.contentListView, "Cheese Scones"));
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
	}

	/** The default tab: updates (0) when some are pending or when offline, else the playlists (1). */
	@Test
	public void attentionDefaultTab() {
		UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class).setup().get();
		UserAttentionPlFragment playlists = (UserAttentionPlFragment) UserAttentionActivity.getFragments(activity)[1];
		AppTestSupport.await("playlists", () -> playlists.adapter != null && playlists.adapter.getCount() == 1);
		assertEquals(1, UserAttentionActivity.getViewPager(activity).getCurrentItem());

		shadowOf(connectivity()).setActiveNetworkInfo(null);
		new AttentionDefaultTabTask(activity).run();
		assertEquals(0, UserAttentionActivity.getViewPager(activity).getCurrentItem());
	}

	/** J9: picking a topic in the bar reloads the cards with that topic's. */
	@Test
	public void recommendTopicPickReloadsCards() {
		UserRecommendActivity activity = Robolectric.buildActivity(UserRecommendActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_recommend);
		AppTestSupport.await("cards", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		tap(findText(activity.topicBar, "Baking"));
		AppTestSupport.await("baking cards", () -> "102".equals(last(server.requests("/v4/recommv5/home.json")).get("refer"))
				&& list.getAdapter().getCount() > list.getHeaderViewsCount());
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			assertEquals("102", ((Card) list.getAdapter().getItem(i)).topic.cid);
		}
		assertEquals("Baking", activity.topicBar.topicHeader.topicView.topic.name);
	}

	/** J10: the resolution chosen in the user center goes to the pref and the next play resolves that URL. */
	@Test
	public void resolutionChoiceReachesPlayer() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll_resolution).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("super", PrefsUtil.getCommonStringPrefs("flag_play_resolution", null));
		assertEquals("超清", ((TextView) center.findViewById(R.id.tv_resolution)).getText().toString());

		play(video("v01", "Egg Fried Rice"));
		assertEquals("super", server.requests(PLAY_URL).get(0).get("resolu"));
	}

	/** An index other than 0 or 1 is kept on the screen but not written to the pref. */
	@Test
	public void unknownResolutionLeftOutOfPrefs() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll_resolution).performClick();
		new ResolutionDialogListener(center).onClick(ShadowAlertDialog.getLatestAlertDialog(), 2);
		assertEquals(2, UserCenterActivity.getResolution(center));
		assertNull(PrefsUtil.getCommonStringPrefs("flag_play_resolution", null));
	}

	/** J11: a played video is in the history; selecting it in edit mode and deleting removes the row. */
	@Test
	public void historyShowsPlayedVideoAndDeletes() {
		play(video("v02", "Tomato and Egg Stir Fry")).pause().stop().destroy();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_history_entry).performClick();
		KeptBaseActivity history = Robolectric.buildActivity(KeptBaseActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
		ListView list = (ListView) history.findViewById(R.id.lv_history);
		history.findViewById(R.id.btn_history_edit).performClick();
		View overlay = findRow(list, findText(list, "Tomato and Egg Stir Fry")).findViewById(R.id.v_edit_model);
		AppTestSupport.await("edit mode", () -> overlay.getVisibility() == View.VISIBLE);
		overlay.performClick();
		history.findViewById(R.id.btn_history_delete).performClick();

		assertTrue(DaoManager.getDao(HisVideoDao.class).getAll().isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	/** J12: the download icon of a history row keeps the video local (its first URL is dead); then it plays from the file. */
	@Test
	public void downloadThenPlayLocal() {
		DaoManager.getDao(HisVideoDao.class).save(new HisVideo(video("v07", "Beef and Broccoli")));
		KeptBaseActivity history = Robolectric.buildActivity(KeptBaseActivity.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.lv_history);
		findRow(list, findText(list, "Beef and Broccoli")).findViewById(R.id.img_video_action).performClick();
		AppTestSupport.await("download", () -> FileHelper.downloadVideo("v07"));

		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_local_entry).performClick();
		AppTestSupport.await("local list", () -> center.findViewById(R.id.lv_local_videos) != null);
		ListView local = (ListView) center.findViewById(R.id.lv_local_videos);
		assertEquals(1, local.getAdapter().getCount());
		int resolved = server.requests(PLAY_URL).size();
		local.performItemClick(local.getChildAt(0), 0, 0);
		playing(Robolectric.buildActivity(PlayActivity.class, shadowOf(center).getNextStartedActivity()));
		assertEquals(resolved, server.requests(PLAY_URL).size());
		assertEquals(1, server.requests("/media/v07_normal.mp4").size());
	}

	/** J15: the promo image over the local videos opens the web page through server_url. */
	@Test
	public void promoOpensWebPage() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_local_entry).performClick();
		AppTestSupport.await("local videos", () -> center.findViewById(R.id.iv_local_promo) != null);
		center.findViewById(R.id.iv_local_promo).performClick();

		Intent intent = shadowOf(center).getNextStartedActivity();
		assertEquals(CommonWebviewActivity.class.getName(), intent.getComponent().getClassName());
		Activity web = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.wv_common)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.baseUrl() + "/rp/hot?mobile=true"));
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static Video video(String wid, String title) {
		Video video = new Video();
		video.wid = wid;
		video.title = title;
		return video;
	}

	/** Opens the player on the video as a card does and waits until it plays. */
	private static ActivityController<PlayActivity> play(Video video) {
		PlayActivity.start(RuntimeEnvironment.getApplication(), video, 0, "phome");
		return playing(Robolectric.buildActivity(PlayActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
	}

	/** Sets the player up and runs the clock through the pre-roll until it plays. */
	private static ActivityController<PlayActivity> playing(ActivityController<PlayActivity> controller) {
		ExtendVideoView player = controller.setup().get().playerView.getVideoView();
		for (int i = 0; i < 10 && !player.isPlaying(); i++) {
			AppTestSupport.await("the player", () -> true);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		AppTestSupport.await("playing", player::isPlaying);
		return controller;
	}

	private static Map<String, String> last(List<Map<String, String>> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/** The first TextView under root showing text. */
	private static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the view or, when it takes no taps, the nearest parent that does. */
	private static void tap(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The list row holding view. */
	private static View findRow(ListView list, View view) {
		while (view.getParent() != list) {
			view = (View) view.getParent();
		}
		return view;
	}
}
