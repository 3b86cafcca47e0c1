package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;

import unnamed.BaseCardAdapter;

/**
 * A video row of a playlist or album; the adapter's selected wid is shown as selected.
 */
public class CardPlaylistVideoView extends CardRelateVideoView {

	public CardPlaylistVideoView(Context context, String refer, BaseCardAdapter adapter) {
		// Binding is CardRelateVideoView's, and the same adapter supplies the selected wid.
		super(context, refer, adapter);
	}
}
