package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import unnamed.PullDownListener;

// SKELETON
public class ScrollOverListView extends ListView {
    public void setOnPullDownListener(PullDownListener a0) { }
    public void setShowHeader() { }
    public void setHideFooter() { }
    public void setShowFooter() { }
    public void stopLoadMore() { }
    public void stopRefresh() { }
    public ScrollOverListView(android.content.Context c) { super(c); }
    public ScrollOverListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
