package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import unnamed.LoadErrorListener;

// SKELETON
public class LoadStatusView extends FrameLayout {
    public void setLoadErrorListener(LoadErrorListener a0) { }
    public void setStatus(int a0, String a1) { }
    public void setLoadStatusTv(String a0, String a1) { }
    public int status;
    public LoadStatusView(android.content.Context c) { super(c); }
    public LoadStatusView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
