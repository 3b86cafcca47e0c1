package com.belvilor.android.vertical_food.ui.widget.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON
public class CircularImage extends ImageView {
    public CircularImage(android.content.Context c) { super(c); }
    public CircularImage(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
