/*
 * Drives search from the main screen's search button through SearchActivity to
 * SearchResultActivity and checks the results against the requests the server recorded. The result
 * screen holds three fragments, all, videos and playlists, read by index through tab and switched
 * by tapping titles with selectTab. The first test types a keyword and pages through each tab,
 * then filters the videos by a topic from the strip that stripTexts reads. The second covers an
 * empty result: a feedback request that is accepted once for a keyword, and the offered
 * correction. The third checks that the suggestion list merges saved history with server
 * suggestions, that a suggestion starts a search, and that a long press deletes a history row.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.dao.SearchHistoryDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.MainTabActivity;
import com.belvilor.android.vertical_food.ui.SearchActivity;
import com.belvilor.android.vertical_food.ui.SearchResultActivity;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;
import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;
import com.belvilor.android.vertical_food.ui.fragments.SearchHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Search: search screen -> result tabs, topic filter, more, corrections and empty-result feedback. */
public class SearchTest extends AppTestSupport {

	/** The search screen, reached by the main screen's search button. */
	private static SearchActivity openSearch() {
		// The search screen is reached the way a user would: main screen, search button, then the
		// intent that click started.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		main.findViewById(R.id.btn_main_search).performClick();
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static SearchResultActivity openResults(Intent intent) {
		return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
	}

	private static SearchBaseFragment tab(SearchResultActivity activity, int i) {
		// Index 0 is the all tab, 1 the videos tab and 2 the playlists tab, as the tests use them.
		return (SearchBaseFragment) SearchResultActivity.getFragments(activity)[i];
	}

	/** Taps the tab title i. */
	private static void selectTab(SearchResultActivity activity, int i) {
		((ViewGroup) activity.findViewById(R.id.ll_search_result_tabs)).getChildAt(i).performClick();
	}

	private static List<String> stripTexts(FilterTopicHeaderView header) {
		// The strip's first child holds one TextView per topic, in display order.
		ViewGroup items = (ViewGroup) header.topicView.getChildAt(0);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			texts.add(((TextView) items.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	@Test
	public void typedKeywordShowsEveryTabFiltersByTopicAndLoadsMore() {
		SearchActivity search = openSearch();
		// Waits for the hot keys so the screen has finished loading before the keyword is typed.
		await("hot keys", () -> ((ViewGroup) search.findViewById(R.id.ll_hot_keys)).getChildCount() > 0);
		EditText input = SearchActivity.getSearchViews(search).input;
		input.setText("e");
		// The search action starts the result screen with the keyword as an extra and stores the
		// keyword at the head of the search history.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals("e", intent.getStringExtra("keyword"));
		assertEquals("e", DaoManager.getDao(SearchHistoryDao.class).getAll().get(0).keyword);

		SearchResultActivity result = openResults(intent);
		SearchBaseFragment all = tab(result, 0);
		// Playlists come first; 4 playlists and 14 videos hold an "e".
		await("all results", () -> all.resultAdapter.getCount() == 10);
		assertTrue(all.resultAdapter.getItem(0) instanceof PlayList);
		// Scrolling to the end loads the next page: 10 + 8 = 18, all 4 playlists and 14 videos.
		scrollToEnd(((SearchHomeFragment) all).resultListView);
		await("more results", () -> all.resultAdapter.getCount() == 18);

		selectTab(result, 1);
		SearchBaseFragment videos = tab(result, 1);
		await("video results", () -> videos.resultAdapter.getCount() == 10);
		scrollToEnd(videos.listView);
		// The second page adds the last 4 of the 14 videos (10 + 4) and asks with start 10.
		await("more video results", () -> videos.resultAdapter.getCount() == 14);
		assertEquals("10", lastRequest("/v4/search/videos.json").get("start"));
		// The strip starts with the all-topic, selected.
		assertEquals("[全部, Home Cooking, Baking, Sichuan, Desserts]", stripTexts(videos.videoTopicHeaderView).toString());
		// The all-topic entry has cid 1.
		assertEquals("1", videos.videoTopicHeaderView.getSelectedTopic().cid);

		((ViewGroup) videos.videoTopicHeaderView.topicView.getChildAt(0)).getChildAt(2).performClick();
		// Child 2 of the strip is Baking: index 0 is the all-topic and 1 is Home Cooking.
		await("Baking videos", () -> videos.resultAdapter.getCount() == 3);
		assertEquals("102", lastRequest("/v4/search/videos.json").get("cid"));
		// The playlist strip follows the selection made on the video strip.
		assertEquals("Baking", videos.playlistTopicHeaderView.getSelectedTopic().name);
		for (int i = 0; i < 3; i++) {
			assertEquals("102", ((Card) videos.resultAdapter.getItem(i)).video.cid);
		}

		selectTab(result, 2);
		SearchBaseFragment playlists = tab(result, 2);
		await("playlist results", () -> playlists.resultAdapter.getCount() == 4);
		// The playlists tab queries qudans.json with the same keyword, e.
		assertEquals("e", lastRequest("/v4/search/qudans.json").get("q"));
	}

	@Test
	public void emptyResultOffersFeedbackOnceAndTheCorrection() {
		// Opens the result screen directly with a misspelled keyword, bypassing the search screen.
		SearchResultActivity result = openResults(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
				.putExtra("keyword", "bred"));
		SearchHomeFragment all = (SearchHomeFragment) tab(result, 0);
		// Status 1 is the empty-result tip this wait names.
		await("the empty tip", () -> all.loadStatusView.status == 1);
		TextView tip = all.loadStatusView.findViewById(R.id.tv_load_status);
		assertTrue(tip.getText().toString().contains("bred"));
		// The correction is the second child of the first row of recommonKeyView.
		TextView correction = (TextView) ((ViewGroup) all.recommonKeyView.getChildAt(0)).getChildAt(1);
		assertEquals("bread", correction.getText().toString());

		View submit = all.loadStatusView.findViewById(R.id.tv_load_action);
		submit.performClick();
		// The flag clears once the feedback request has finished.
		await("the feedback sent", () -> !all.isFeedbackSubmitting);
		assertEquals(1, server.requests("/v4/feedback/submit.json").size());
		Map<String, String> sent = lastRequest("/v4/feedback/submit.json");
		assertEquals("bred", sent.get("info"));
		assertEquals("3", sent.get("feedbackType"));
		assertEquals("psresult_all", sent.get("pageSource"));
		// Once the request has succeeded, no feedback is left stored in FeedbackDao.
		assertTrue(DaoManager.getDao(FeedbackDao.class).getAll().isEmpty());

		// The same keyword is refused: a toast, no second request.
		submit.performClick();
		// Sending the same keyword a second time is refused locally with this toast, so the server
		// still counts one request.
		await("the refusal", () -> "已经为您提交反馈!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.requests("/v4/feedback/submit.json").size());
		assertFalse(all.isFeedbackSubmitting);

		// The correction replaces the keyword and reloads, and the tip and correction row are
		// hidden once results arrive.
		correction.performClick();
		assertEquals("bread", result.getKeyword());
		await("the corrected results", () -> all.resultAdapter.getCount() > 0);
		assertEquals(View.GONE, all.recommonKeyView.getVisibility());
		assertEquals(View.GONE, all.loadStatusView.getVisibility());
	}

	@Test
	public void suggestionsFollowHistoryWithoutDuplicatesAndHistoryRowsDelete() {
		// A saved history entry that the typed text matches regardless of case; it leads the
		// suggestion list and appears only once.
		DaoManager.getDao(SearchHistoryDao.class).save(new SearchHistory("Egg Tarts"));
		SearchActivity search = openSearch();
		SearchTitleView title = search.findViewById(R.id.search_title_view);
		title.keywordEdit.setText("egg");
		// More than one row means the server suggestions have joined the history entry.
		await("server suggestions", () -> title.historyAdapter.getCount() > 1);
		List<String> keywords = new ArrayList<String>();
		for (SearchHistory history : title.historyAdapter.getList()) {
			keywords.add(history.keyword);
		}
		assertEquals("[Egg Tarts, Egg Fried Rice, Tomato and Egg Stir Fry]", keywords.toString());
		assertEquals(View.VISIBLE, title.suggestLayout.getVisibility());

		// A suggestion searches at once and joins the history.
		ListView suggest = (ListView) title.suggestLayout;
		// Position 1 is Egg Fried Rice, the first server suggestion.
		suggest.performItemClick(null, 1, 1);
		assertEquals("Egg Fried Rice", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
		assertEquals(View.GONE, title.suggestLayout.getVisibility());
		ListView history = search.findViewById(R.id.lv_search_history);
		// The history now holds Egg Tarts and the new Egg Fried Rice.
		assertEquals(2, history.getAdapter().getCount());

		// Row 0 is the newest entry, Egg Fried Rice; deleting it leaves only Egg Tarts, in the
		// list and in the store.
		history.getOnItemLongClickListener().onItemLongClick(history, null, 0, 0);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("Egg Tarts", DaoManager.getDao(SearchHistoryDao.class).getAll().get(0).keyword);
	}
}
