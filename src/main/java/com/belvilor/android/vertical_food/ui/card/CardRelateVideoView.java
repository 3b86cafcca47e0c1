package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;

import unnamed.BaseCardAdapter;
import unnamed.CommonVideoItemBuilder;

/**
 * A video row of a video list (related videos); the adapter's selected wid is shown as selected.
 */
public class CardRelateVideoView extends CardCommonVideoItemView {

	public CardRelateVideoView(Context context, String refer, BaseCardAdapter adapter) {
		super(context, refer);
		this.adapter = adapter;
	}

	@Override
	protected void bindItem() {
		// Cleared first so a reused row drops its last item. A null video leaves the row empty.
		container.removeAllViews();
		if (video != null) {
			// A video with no wid is never shown as selected.
			boolean selected = video.wid != null && video.wid.equals(adapter.getSelectedWid());
			CommonVideoItemBuilder builder = new CommonVideoItemBuilder(context, video, position, selected ? 1 : 0, getCardRefer());
			builder.extraInfo = extraInfo;
			container.addView(builder.build());
		}
	}
}
