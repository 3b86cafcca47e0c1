package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;

/**
 * A video row of a top playlist, marked with its rank.
 */
public class CardTopPlayListVideoView extends CardRelateVideoView {

	public CardTopPlayListVideoView(Context context, String refer) {
		super(context, refer, null);
	}

	@Override
	protected void bindItem() {
		// position counts from 0, so the first row reads "TOP 1". The label is set before super
		// builds the item.
		extraInfo = "TOP " + (position + 1);
		super.bindItem();
	}
}
