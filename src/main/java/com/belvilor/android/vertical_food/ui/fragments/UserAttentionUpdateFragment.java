package com.belvilor.android.vertical_food.ui.fragments;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.UserAttentionContent;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardAttentionPlaylistView;
import com.belvilor.android.vertical_food.ui.card.CardBigPicVideoView;

import java.util.List;

import unnamed.BaseCardAdapter;
import unnamed.UserAttentionRequest;

/**
 * Tab 0 of the attention screen: the new videos of the subscribed playlists (UserAttentionRequest),
 * refreshed by a pull and paged on by lastSeq at the end. It loads the first time it is selected.
 */
public class UserAttentionUpdateFragment extends UserAttentionActivity.AttentionTabFragment {

	public UserAttentionContent userAttentionContent;
	public CardAdapter contentAdapter;
	/** The adapter's items, in the list the adapter shows. */
	public List<Object> allData;

	public String getRefer() {
		return "pattention";
	}

	@Override
	protected ListAdapter createAdapter() {
		contentAdapter = new CardAdapter(context, getRefer());
		// allData aliases the adapter's own list. It stays valid only because setList and clean
		// clear and refill that same object.
		allData = contentAdapter.getList();
		return contentAdapter;
	}

	/** The first load also clears the pending update count. */
	@Override
	protected void firstLoad() {
		// Cleared before loading starts, so even a failed first load zeroes the count.
		PrefsUtil.saveCommonIntPrefs("flag_update_video_count", 0);
		super.firstLoad();
	}

	@Override
	protected void request(int pageMode) {
		new UserAttentionRequest(this, pageMode).start(UserAttentionContent.class);
	}

	@Override
	protected boolean hasMore() {
		// A lastSeq of "-1" marks the last page; null content means nothing is loaded yet.
		return userAttentionContent != null && !"-1".equals(userAttentionContent.lastSeq);
	}

	/**
	 * The update cards: a playlist card with its new videos, or a video card.
	 */
	public static class CardAdapter extends BaseCardAdapter<Object> {
		private static final int TYPE_PLAYLIST = 0;
		private static final int TYPE_VIDEO = 1;

		public CardAdapter(Context context, String source) {
			super(context, source);
		}

		/** The channel cid the cards record as their refer cid. */
		public void setRefer(String refer) {
			referCid = refer;
		}

		/** Keeps the list object, which the fragment reads as allData. */
		@Override
		public void setList(List<Object> items) {
			// Clears in place rather than replacing the list, which keeps allData pointing at the
			// shown items.
			list.clear();
			addList(items);
		}

		@SuppressWarnings("unchecked")
		public void addAll(List<?> items) {
			addList((List<Object>) items);
		}

		public void clean() {
			list.clear();
		}

		@Override
		public int getCardTypeCount() {
			// Must equal the number of distinct values getCardType returns (0 and 1).
			return 2;
		}

		@Override
		public int getCardType(int position) {
			Object item = getItem(position);
			// Only a Card without a playlist is a video card; anything else, including non-Card
			// items, gets the playlist card.
			return item instanceof CardContent.Card && ((CardContent.Card) item).playlist == null ? TYPE_VIDEO : TYPE_PLAYLIST;
		}

		@SuppressWarnings("unchecked")
		@Override
		public AbstractCard<Object> createCard(ViewGroup parent, int position, int viewType) {
			// The raw type lets both card classes be returned as AbstractCard<Object>.
			AbstractCard card = viewType == TYPE_VIDEO ? new CardBigPicVideoView(context, source) : new CardAttentionPlaylistView(context, source);
			card.adapter = this;
			// referCid is copied when the card is made; a later setRefer reaches only cards
			// created after it.
			card.referCid = referCid;
			return card;
		}
	}
}
