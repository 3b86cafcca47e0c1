package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.server.ApiServer;
import unnamed.TopicHomeRequest;

/** J6: a topic's home with its cards, like and unlike; the footer rule of its request. */
@RunWith(RobolectricTestRunner.class)
public class TopicHomeTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the home of topic 101 as a card does and waits for its first cards. */
	private static TopicHomeActivity open() {
		Topic topic = new Topic();
		topic.cid = "101";
		topic.name = "Home Cooking";
		TopicHomeActivity.start(RuntimeEnvironment.getApplication(), topic, "phome");
		TopicHomeActivity a = Robolectric.buildActivity(TopicHomeActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		AppTestSupport.await("the cards", () -> TopicHomeActivity.getAdapter(a).getCount() > 0);
		return a;
	}

	@Test
	public void j6_openTopic_moreToTheEnd_likeAndUnlike() {
		TopicHomeActivity a = open();
		PagedListView list = TopicHomeActivity.getListView(a);
		TextView like = (TextView) TopicHomeActivity.getHeaderHolder(a).likeView;
		TextView count = TopicHomeActivity.getLikeCountView(a);
		assertEquals(10, TopicHomeActivity.getAdapter(a).getCount());
		assertEquals("120人喜欢", count.getText().toString());
		assertEquals("喜欢", like.getText().toString());

		// The footer brings the last card and hides.
		assertTrue(list.isFooterShown());
		list.getFooterRow().performClick();
		AppTestSupport.await("the next cards", () -> TopicHomeActivity.getAdapter(a).getCount() == 11);
		assertFalse(list.isFooterShown());

		like.performClick();
		AppTestSupport.await("the like", () -> "已喜欢".equals(like.getText().toString()));
		assertEquals("121人喜欢", count.getText().toString());
		assertEquals("101", server.requests("/v4/topic/like.json").get(0).get("cid"));
		assertTrue(DaoManager.getDao(TopicDao.class).liked("101"));

		like.performClick();
		AppTestSupport.await("the unlike", () -> "喜欢".equals(like.getText().toString()));
		assertEquals("120人喜欢", count.getText().toString());
		assertEquals("101", server.requests("/v4/topic/unlike.json").get(0).get("cid"));
		assertFalse(DaoManager.getDao(TopicDao.class).liked("101"));
	}

	/** Hands crafted answers to the request. */
	private static class Probe extends TopicHomeRequest {
		Probe(TopicHomeActivity a, int mode) {
			super(a, mode);
		}

		void answer(int cards, String lastPos) {
			CardContent c = new CardContent();
			c.cards = new ArrayList<Card>();
			for (int i = 0; i < cards; i++) {
				Card card = new Card();
				card.ct = CardContent.CARD_TYPE_VIDEO;
				card.video = new ScanVideo("v01");
				c.cards.add(card);
			}
			c.last_pos = lastPos;
			onCardsLoaded(c);
		}
	}

	@Test
	public void footerRule_aRefreshOfFewerThanTenEnds_moreEndsOnlyAtMinusOne() {
		TopicHomeActivity a = open();
		PagedListView list = TopicHomeActivity.getListView(a);
		new Probe(a, 2).answer(9, "9");
		assertFalse(list.isFooterShown());
		new Probe(a, 2).answer(10, "10");
		assertTrue(list.isFooterShown());
		new Probe(a, 3).answer(3, "13");
		assertTrue(list.isFooterShown());
		new Probe(a, 3).answer(3, "-1");
		assertFalse(list.isFooterShown());
		assertEquals(16, TopicHomeActivity.getAdapter(a).getCount());
	}
}
