package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.List;
import unnamed.RecommonKeyClickListener;

// SKELETON
public class SearchRecommonKeyView extends FrameLayout {
    public static SearchRecommonKeyView.OnKeyClickListener getKeyClickListener(SearchRecommonKeyView a0) { return null; }
    public void setOnRecommonKeyClickListener(RecommonKeyClickListener a0) { }
    public void setKeys(List<String> a0) { }
    public SearchRecommonKeyView(android.content.Context c) { super(c); }
    public SearchRecommonKeyView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    public static interface OnKeyClickListener {
        public abstract void onKeyClick(String a0);
    }
}
