/*
 * Wraps a PlayListCard in a list row. Each bind drops the old child view and, for a non-null
 * playlist, builds a new card with this row's refer, position, query, referWid and referCid.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;

import unnamed.BaseCardAdapter;
import unnamed.PlayListCard;

/**
 * A playlist row: holds the PlayListCard view of the bound playlist, which opens the playlist on a tap.
 */
public class SinglePlayListView extends AbstractCard<PlayList> {

	public SinglePlayListView(Context context, String refer) {
		super(context, refer);
	}

	public SinglePlayListView(Context context, String refer, BaseCardAdapter adapter) {
		super(context, refer);
		this.adapter = adapter;
	}

	@Override
	public void setCardContent(PlayList playList, int position, ViewGroup parent) {
		cardContent = playList;
		// A null playlist leaves the row empty instead of still showing the previous playlist.
		removeAllViews();
		if (playList != null) {
			PlayListCard card = new PlayListCard(context, playList, refer, position);
			card.query = query;
			card.referWid = referWid;
			card.referCid = referCid;
			addView(card.getItemView());
		}
	}
}
