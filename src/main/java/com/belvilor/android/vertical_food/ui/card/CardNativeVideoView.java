/*
 * Reuses the related-video row but sets extraInfo to the local-video string, which
 * CardRelateVideoView.bindItem hands to each item builder.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;

import com.belvilor.android.vertical_food.R;

import unnamed.BaseCardAdapter;

/**
 * A video row of the local (downloaded) videos.
 */
public class CardNativeVideoView extends CardRelateVideoView {

	public CardNativeVideoView(Context context, String refer, BaseCardAdapter adapter) {
		super(context, refer, adapter);
		extraInfo = context.getString(R.string.home_local_video);
	}
}
