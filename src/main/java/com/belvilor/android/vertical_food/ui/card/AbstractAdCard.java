package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import unnamed.AdListener;

// SKELETON
public abstract class AbstractAdCard<T> extends AbstractCard<T> implements View.OnClickListener {
    public AbstractAdCard(Context a0, String a1) { super(a0, (String) null); }
    public AbstractAdCard(Context a0, AttributeSet a1) { super(a0, a1); }
    protected void setAdInfo() { }
    protected void setAdPage() { }
    public void onClick(View a0) { }
    protected AdListener adListener;
    protected int position;
    protected TextView titleView;
    protected TextView descView;
    protected ImageView mainImageView;
    protected ImageView iconView;
    protected LinearLayout emptyLayout;
}
