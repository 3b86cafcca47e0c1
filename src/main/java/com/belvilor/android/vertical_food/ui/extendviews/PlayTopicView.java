/*
 * A plain TextView subclass with the two standard constructors, so it can be built in code or
 * inflated from layout XML.
 */
package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Topic label over the player (PlayView.topicView).
 */
public class PlayTopicView extends TextView {

	public PlayTopicView(Context context) {
		super(context);
	}

	public PlayTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
