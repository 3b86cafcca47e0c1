package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.widget.FrameLayout;
import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class VideoDescActionBar extends FrameLayout {
    public VideoDescActionBar(Context a0) { super(a0); }
    public void updateLayout() { }
    public void setCurVideo(Video a0) { }
    public void setVideoDesc() { }
}
