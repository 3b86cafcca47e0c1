package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON
public class PlayTopicView extends View {
    public PlayTopicView(android.content.Context c) { super(c); }
    public PlayTopicView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
