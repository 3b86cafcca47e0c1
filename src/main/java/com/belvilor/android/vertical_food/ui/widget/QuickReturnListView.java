package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import unnamed.PullDownListener;

// SKELETON
public class QuickReturnListView extends ListView {
    public void setOnPullDownListener(PullDownListener a0) { }
    public void setShowHeader() { }
    public void setShowFooter() { }
    public void loadMoreComplete() { }
    public void refreshComplete() { }
    public void setCoverLayView(View a0, View a1) { }
    public QuickReturnListView(android.content.Context c) { super(c); }
    public QuickReturnListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
