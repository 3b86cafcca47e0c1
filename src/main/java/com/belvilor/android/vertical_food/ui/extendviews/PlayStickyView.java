package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.widget.FrameLayout;
import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class PlayStickyView extends FrameLayout {
    public PlayStickyView(Context a0) { super(a0); }
    public void setVideo(Video a0) { }
    public void update() { }
}
