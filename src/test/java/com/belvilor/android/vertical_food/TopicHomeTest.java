/*
 * Checks a topic's home screen end to end and then pins down its footer rule. The first test opens
 * topic 101 and pages to the end through the footer. It then likes and unlikes, checking the
 * label, the count, the server request and the stored flag each time. The second test feeds
 * hand-built card answers through a request subclass, so the footer's visibility depends only on
 * the card count, the mode and last_pos.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import org.junit.Test;

import java.util.ArrayList;

import unnamed.TopicHomeRequest;

/** Topic home: a topic's home with its cards, like and unlike; the footer rule of its request. */
public class TopicHomeTest extends AppTestSupport {

	@Test
	public void openTopicLoadsMoreToTheEndLikesAndUnlikes() {
		TopicHomeActivity a = openTopic("101");
		PagedListView list = TopicHomeActivity.getListView(a);
		TextView like = TopicHomeActivity.getHeaderHolder(a).likeView;
		TextView count = TopicHomeActivity.getLikeCountView(a);
		assertEquals(10, TopicHomeActivity.getAdapter(a).getCount());
		assertEquals("120人喜欢", count.getText().toString());
		assertEquals("喜欢", like.getText().toString());

		// The footer brings the last card and hides.
		assertTrue(list.isFooterShown());
		list.getFooterRow().performClick();
		// await polls the condition, so the test waits for the load the footer click starts, which
		// finishes later; the first 10 cards plus the one left give 11.
		await("the next cards", () -> TopicHomeActivity.getAdapter(a).getCount() == 11);
		assertFalse(list.isFooterShown());

		like.performClick();
		// The like round trip raises the count by one, from 120 to 121; the unlike below brings it
		// back to 120 and must clear the flag in TopicDao.
		await("the like", () -> "已喜欢".equals(like.getText().toString()));
		assertEquals("121人喜欢", count.getText().toString());
		assertEquals("101", server.requests("/v4/topic/like.json").get(0).get("cid"));
		assertTrue(DaoManager.getDao(TopicDao.class).liked("101"));

		like.performClick();
		await("the unlike", () -> "喜欢".equals(like.getText().toString()));
		assertEquals("120人喜欢", count.getText().toString());
		assertEquals("101", server.requests("/v4/topic/unlike.json").get(0).get("cid"));
		assertFalse(DaoManager.getDao(TopicDao.class).liked("101"));
	}

	/** Hands crafted answers to the request. */
	private static class Probe extends TopicHomeRequest {
		Probe(TopicHomeActivity a, int mode) {
			super(a, mode);
		}

		/**
		 * Every card is a video card on the same video; lastPos becomes last_pos, and
		 * onCardsLoaded handles the result as a server answer.
		 */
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
		TopicHomeActivity a = openTopic("101");
		PagedListView list = TopicHomeActivity.getListView(a);
		new Probe(a, 2).answer(9, "9");
		assertFalse(list.isFooterShown());
		new Probe(a, 2).answer(10, "10");
		assertTrue(list.isFooterShown());
		// Mode 2 replaces the list and mode 3 appends to it: the 10-card answer replaces the 9,
		// then 10 + 3 + 3 gives the 16 counted below. A full page of 10 keeps the footer, and an
		// appended answer keeps it until last_pos is -1.
		new Probe(a, 3).answer(3, "13");
		assertTrue(list.isFooterShown());
		new Probe(a, 3).answer(3, "-1");
		assertFalse(list.isFooterShown());
		assertEquals(16, TopicHomeActivity.getAdapter(a).getCount());
	}
}
