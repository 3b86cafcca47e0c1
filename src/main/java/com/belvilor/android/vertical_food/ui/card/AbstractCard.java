package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.BaseActivity;
import unnamed.BaseCardAdapter;

// SKELETON
public abstract class AbstractCard<T> extends FrameLayout {
    public AbstractCard(Context a0, String a1) { super(a0); }
    public AbstractCard(Context a0, AttributeSet a1) { super(a0, a1); }
    public AbstractCard(Context a0, AttributeSet a1, int a2) { super(a0); }
    public abstract void setCardContent(T a0, int a1, ViewGroup a2);
    public String getCardRefer() { return null; }
    protected void logVideoShow(Video a0, String a1, String a2, int a3) { }
    protected void logAdShow(int a0, String a1) { }
    protected Context context;
    protected T cardContent;
    public String refer;
    public BaseActivity source;
    public String sourceRefer;
    public BaseCardAdapter adapter;
    public String referWid;
    public String query;
    public String referCid;
    public String extraInfo;
    public String extraTag;
}
