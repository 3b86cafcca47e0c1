package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;

import unnamed.PlayListCard;

/**
 * A recommended playlist row: the view of a PlayListCard, which opens the playlist.
 */
public class CardRecommendPlayListView extends AbstractCard<PlayList> {

	public CardRecommendPlayListView(Context context, String refer) {
		super(context, refer);
	}

	@Override
	public void setCardContent(PlayList playList, int position, ViewGroup parent) {
		cardContent = playList;
		removeAllViews();
		PlayListCard card = new PlayListCard(context, playList, refer, position);
		card.referCid = referCid;
		addView(card.getItemView());
	}
}
