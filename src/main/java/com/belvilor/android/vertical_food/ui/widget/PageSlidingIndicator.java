package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

// SKELETON
public class PageSlidingIndicator extends FrameLayout {
    public static void setSelectedPosition(PageSlidingIndicator a0, int a1) { }
    public void setCurrentItem(int a0) { }
    public ViewPager.OnPageChangeListener delegatePageListener;
    public PageSlidingIndicator(android.content.Context c) { super(c); }
    public PageSlidingIndicator(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcel a0) { super(a0); }
    }
}
