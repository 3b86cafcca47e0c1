package com.belvilor.android.vertical_food.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.UserAttentionContent;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardAttentionPlaylistView;
import com.belvilor.android.vertical_food.ui.card.CardBigPicVideoView;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import java.util.List;

import unnamed.BaseCardAdapter;
import unnamed.LoadErrorListener;
import unnamed.PullDownListener;
import unnamed.UserAttentionRequest;

/**
 * Tab 0 of the attention screen: the new videos of the subscribed playlists (UserAttentionRequest),
 * refreshed by a pull and paged on by lastSeq at the end. It loads the first time it is selected.
 */
public class UserAttentionUpdateFragment extends UserAttentionActivity.AttentionTabFragment implements PullDownListener,
		LoadErrorListener {

	public UserAttentionContent userAttentionContent;
	public boolean isLoading;
	public CardAdapter contentAdapter;
	public LoadStatusView emptyLayout;
	public ScrollOverListView contentListView;
	public Context context;
	/** The adapter's items, in the list the adapter shows. */
	public List<Object> allData;

	private boolean selected;
	private boolean loaded;

	public String getRefer() {
		return "pattention";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_user_attention, container, false);
		contentListView = (ScrollOverListView) view.findViewById(R.id.lv_attention);
		emptyLayout = (LoadStatusView) view.findViewById(R.id.lsv_attention);
		contentAdapter = new CardAdapter(context, getRefer());
		allData = contentAdapter.getList();
		contentListView.setAdapter(contentAdapter);
		contentListView.setOnPullDownListener(this);
		emptyLayout.setLoadErrorListener(this);
		if (selected) {
			load();
		}
		return view;
	}

	@Override
	public void onTabSelected(String from, long rseq) {
		selected = true;
		if (contentListView != null) {
			load();
		}
	}

	/** The first load, which also clears the pending update count; later loads come from a pull or the end of the list. */
	private void load() {
		if (!loaded) {
			loaded = true;
			PrefsUtil.saveCommonIntPrefs("flag_update_video_count", 0);
			new UserAttentionRequest(this, 2).start(UserAttentionContent.class);
		}
	}

	@Override
	public void onRefresh() {
		new UserAttentionRequest(this, 2).start(UserAttentionContent.class);
	}

	@Override
	public void onLoadMore() {
		if (!isLoading && userAttentionContent != null && !"-1".equals(userAttentionContent.lastSeq)) {
			new UserAttentionRequest(this, 3).start(UserAttentionContent.class);
		} else {
			contentListView.stopLoadMore();
		}
	}

	@Override
	public void onReload() {
		onRefresh();
	}

	@Override
	public void onLoadErrorAction() {
		onRefresh();
	}

	/**
	 * The update cards: a playlist card with its new videos, or a video card.
	 */
	public static class CardAdapter extends BaseCardAdapter<Object> {
		private static final int TYPE_PLAYLIST = 0;
		private static final int TYPE_VIDEO = 1;
		/** The channel cid the cards record as their refer cid (set by the request). */
		private String cardRefer;

		public CardAdapter(Context context, String source) {
			super(context, source);
		}

		public void setRefer(String refer) {
			cardRefer = refer;
		}

		/** Keeps the list object, which the fragment reads as allData. */
		@Override
		public void setList(List<Object> items) {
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
			return 2;
		}

		@Override
		public int getCardType(int position) {
			Object item = getItem(position);
			return item instanceof CardContent.Card && ((CardContent.Card) item).playlist == null ? TYPE_VIDEO : TYPE_PLAYLIST;
		}

		@SuppressWarnings("unchecked")
		@Override
		public AbstractCard<Object> createCard(ViewGroup parent, int position, int viewType) {
			AbstractCard card = viewType == TYPE_VIDEO ? new CardBigPicVideoView(context, source) : new CardAttentionPlaylistView(context, source);
			card.adapter = this;
			card.referCid = cardRefer;
			return card;
		}
	}
}
