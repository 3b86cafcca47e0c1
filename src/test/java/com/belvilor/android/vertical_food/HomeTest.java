/*
 * Exercises the main tab screen against the test server, and the card adapters and item builder
 * directly. Before each test the ad configuration is loaded and awaited, since the feed's ad slots
 * come from it. The screen tests start MainTabActivity on a tab, wait for server answers, then
 * read the FeedCardAdapter wrapped in the list's header adapter. The rule tests build items or
 * cards without any network.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.MainTabActivity;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeAdView;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeBigAdView;
import com.belvilor.android.vertical_food.ui.card.CardBigPicVideoView;
import com.belvilor.android.vertical_food.ui.card.CardPlaylistVideoView;
import com.belvilor.android.vertical_food.ui.card.CardRelateVideoView;
import com.belvilor.android.vertical_food.ui.card.SinglePlayListView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.BaseCardAdapter;
import unnamed.ContentItemBuilder;
import unnamed.FeedCardAdapter;
import unnamed.MainTabHandler;
import unnamed.MixedPlayListCardAdapter;
import unnamed.MixedVideoCardAdapter;
import unnamed.UpdateCountListener;

/** Home feed: the main screen's feed, topic tab, menu and badge; the card and ad rules under them. */
public class HomeTest extends AppTestSupport {
	private static final String HOME = "/v4/recommv5/home.json";

	@Before
	public void loadAdConfig() {
		// loadConfig is given null, and the wait lasts until getConfig is non-null, so tests that
		// count ad slots see a config in place.
		ContentItemBuilder.getInstance().loadConfig(null);
		await("the ad config", () -> ContentItemBuilder.getInstance().getConfig() != null);
	}

	private static MainTabActivity start(int tab) {
		return Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra(MainTabActivity.EXTRA_TAB, tab)).setup().get();
	}

	private static FeedCardAdapter adapterOf(ListView list) {
		// Once headers or footers exist, the list wraps the feed adapter in a
		// HeaderViewListAdapter. Before any adapter is set this returns null, which the waits
		// treat as not loaded.
		return list.getAdapter() == null ? null : (FeedCardAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The first visible child of the list of a class. */
	private static <V extends View> V childOf(ListView list, Class<V> type) {
		// Only children currently laid out are searched, so the card must be on screen; otherwise
		// the test fails naming the class.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (type.isInstance(list.getChildAt(i))) {
				return type.cast(list.getChildAt(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	@Test
	public void feedPagesToTheEndAndAVideoCardPlays() {
		MainTabActivity activity = start(0);
		ScrollOverListView list = activity.findViewById(R.id.home_list);
		await("the first page", () -> adapterOf(list) != null && adapterOf(list).getCount() > 0);
		FeedCardAdapter adapter = adapterOf(list);
		// 10 cards, with the "phome" ad slots (start 2, every 5 cards) between them.
		assertEquals(12, adapter.getCount());
		assertEquals("v01", ((Card) adapter.getItem(0)).video.wid);
		assertEquals(FeedCardAdapter.TYPE_AD, adapter.getCardType(2));
		assertTrue(list.isFooterShown());
		// Pages 2 and 3 each come from scrolling to the footer, and the count captured before the
		// scroll lets the wait see the appended items.
		for (int page = 2; page <= 3; page++) {
			int before = adapter.getCount();
			scrollToEnd(list);
			await("page " + page, () -> adapter.getCount() > before);
		}
		List<Map<String, String>> requests = server.requests(HOME);
		// The first request sends no start, and later ones count cards but not ad items: after 10
		// cards plus 2 ads, the second page asks from 10, not 12.
		assertEquals(Arrays.asList(null, "10", "20"), Arrays.asList(requests.get(0).get("start"), requests.get(1).get("start"), requests.get(2).get("start")));
		List<String> ids = new ArrayList<String>();
		// Items with neither a video nor a playlist are skipped, so ids lists the cards in feed
		// order, videos by wid and playlists by id.
		for (Object item : adapter.getList()) {
			Card card = (Card) item;
			if (card.video != null) {
				ids.add(card.video.wid);
			} else if (card.playlist != null) {
				ids.add(card.playlist.id);
			}
		}
		assertEquals(Arrays.asList("v01", "q1", "v13", "v10", "v02", "v15", "q2", "v03", "v11", "v05", "v14", "q3", "v16",
				"v06", "v12", "v04", "q4", "v07", "v08", "v09"), ids);
		assertFalse(list.isFooterShown());

		// Going back to the top lays out the first cards again so childOf can find the big-picture
		// card.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		childOf(list, CardBigPicVideoView.class).findViewById(R.id.rlayout_video_pic).performClick();
		// The video is fetched for keeping, then played.
		Intent[] play = new Intent[1];
		// The player starts asynchronously, so the wait polls the next started activity and keeps
		// it in the array for the check below.
		await("the player", () -> (play[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(PlayActivity.class.getName(), play[0].getComponent().getClassName());
	}

	@Test
	public void topicTabFiltersByTheSavedTopicsAndTheMenuOpensATopic() {
		MainTabActivity activity = start(1);
		assertTrue(activity.findViewById(R.id.tab_main_topic).isSelected());
		// No topic is saved yet: the whole feed loads, and the topics it saves choose the first one.
		await("the first topic's feed", () -> refers().contains("101"));
		TextView topicName = activity.findViewById(R.id.tv_topic_title);
		assertEquals("Home Cooking", topicName.getText().toString());
		// Clicking the shown "Baking" text switches the feed, and the refer parameter of later
		// home requests then carries cid 102.
		findText(activity.findViewById(R.id.home_list), "Baking").performClick();
		await("the second topic's feed", () -> refers().contains("102"));
		assertEquals("Baking", topicName.getText().toString());

		// Only the set-up message of tab 0 chooses a tab.
		MainTabHandler handler = new MainTabHandler(activity);
		// arg1 carries the tab, and each send is followed by idling the main looper so the handler
		// has run before the check.
		handler.obtainMessage(104, 1, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.tab_main_topic).isSelected());
		handler.obtainMessage(104, 0, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.tab_main_home).isSelected());

		activity.findViewById(R.id.btn_main_topic_menu).performClick();
		ListView menu = activity.findViewById(R.id.lv_main_topic_menu);
		// One looper pass lays out the menu rows so getChildAt(0) is not null; clicking that first
		// row starts a TopicHomeActivity.
		shadowOf(Looper.getMainLooper()).idle();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		Intent topic = shadowOf(activity).getNextStartedActivity();
		assertEquals(TopicHomeActivity.class.getName(), topic.getComponent().getClassName());
	}

	/**
	 * Collects the refer parameter of every home request in order; a request without one adds
	 * null.
	 */
	private List<String> refers() {
		List<String> refers = new ArrayList<String>();
		for (Map<String, String> params : server.requests(HOME)) {
			refers.add(params.get("refer"));
		}
		return refers;
	}

	@Test
	public void badgeShowsOnlyAPositiveCount() {
		MainTabActivity activity = start(0);
		TextView badge = activity.findViewById(R.id.tv_main_badge);
		// The subscribed playlist of the data set has 12 videos not seen yet.
		await("the badge", () -> badge.getVisibility() == View.VISIBLE);
		assertEquals("12", badge.getText().toString());
		// With the stored count set to 0 and the listener given a server answer of count 0,
		// handling message 105 leaves the badge GONE and the preference still 0.
		PrefsUtil.saveCommonIntPrefs("flag_update_video_count", 0);
		new UpdateCountListener(activity).onComplete(200, "{\"count\":0}");
		new MainTabHandler(activity).sendEmptyMessage(105);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(0, PrefsUtil.getCommonIntPrefs("flag_update_video_count", -1));
	}

	@Test
	public void mixedAdaptersPickACardPerItem() {
		MainTabActivity activity = start(0);
		Card small = new Card();
		Card big = new Card();
		// ad_type 2 gets the big ad card; a Card with the default type gets the small one.
		big.ad_type = 2;
		MixedVideoCardAdapter videos = new MixedVideoCardAdapter(activity, "pqudan");
		assertEquals(MixedVideoCardAdapter.TYPE_VIDEO, videos.getCardType(0));
		// A ScanVideo gets a playlist video card and each Card an ad card by its ad_type. An item
		// of any other type, here a String, falls back to the video card.
		videos.setList(new ArrayList<Object>(Arrays.asList(new ScanVideo("v01"), small, big, "other")));
		assertCards(videos, CardPlaylistVideoView.class, CardBaiduNativeAdView.class, CardBaiduNativeBigAdView.class, CardPlaylistVideoView.class);
		// The page name changes the card: under "pplays" videos get the related-video card.
		MixedVideoCardAdapter related = new MixedVideoCardAdapter(activity, "pplays");
		related.setList(new ArrayList<Object>(Arrays.asList(new ScanVideo("v01"))));
		assertCards(related, CardRelateVideoView.class);
		MixedPlayListCardAdapter playlists = new MixedPlayListCardAdapter(activity, "pqudan");
		playlists.setList(new ArrayList<Object>(Arrays.asList(new PlayList(), small, big)));
		assertCards(playlists, SinglePlayListView.class, CardBaiduNativeAdView.class, CardBaiduNativeBigAdView.class);
	}

	private static void assertCards(BaseCardAdapter<Object> adapter, Class<?>... cards) {
		for (int i = 0; i < cards.length; i++) {
			// createCard gets a null parent and each index's card type, so the check covers both
			// the type choice and the card factory.
			assertEquals(cards[i], adapter.createCard(null, i, adapter.getCardType(i)).getClass());
		}
	}

	@Test
	public void adsGoAtTheFlowPageStartAndInterval() {
		List<ScanVideo> videos = new ArrayList<ScanVideo>();
		// Thirteen videos with ads at start 2, every 5, give slots 2, 8 and 14: 2 cards, an ad, 5
		// cards, an ad, 5 cards, an ad, then the last card.
		for (int i = 0; i < 13; i++) {
			videos.add(new ScanVideo("v" + i));
		}
		ContentItemBuilder builder = ContentItemBuilder.getInstance();
		// "phome": start 2, interval 5, looping.
		assertEquals(Arrays.asList(2, 8, 14), adSlots(builder.buildItems("phome", videos, true, null, 0)));
		FeedCardAdapter shown = new FeedCardAdapter(RuntimeEnvironment.getApplication(), "phome");
		shown.setList(new ArrayList<Object>(builder.buildItems("phome", videos.subList(0, 10), true, null, 0)));
		// Appended after the 12 items shown, the next slot (14) is the third new item.
		assertEquals(Arrays.asList(2), adSlots(builder.buildItems("phome", videos.subList(0, 5), false, shown, 0)));
		// "psresult_v" takes the "psresult" page, which does not loop and holds no ads.
		assertEquals(Arrays.asList(), adSlots(builder.buildItems("psresult_v", videos, true, null, 0)));
		// A card whose ct the builder does not know is dropped, so one such card yields an empty
		// list.
		Card unknown = new Card();
		unknown.ct = "zvc";
		assertEquals(0, builder.buildItems("pqudan", Arrays.asList(unknown), true, null, 0).size());
		// With the "general_child" profile saved, the same phome build holds no ad slots.
		PrefsUtil.saveCommonStringPrefs(PrefsUtil.KEY_PROFILE, "general_child");
		assertEquals(Arrays.asList(), adSlots(builder.buildItems("phome", videos, true, null, 0)));
	}

	/**
	 * Returns the indexes of the Card items; the built lists hold ScanVideos as content, so each
	 * Card here is an ad slot.
	 */
	private static List<Integer> adSlots(List<?> items) {
		List<Integer> slots = new ArrayList<Integer>();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Card) {
				slots.add(i);
			}
		}
		return slots;
	}
}
