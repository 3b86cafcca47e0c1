package com.belvilor.android.vertical_food.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

// SKELETON
public class PlayPreAd extends View {
    public void show(PlayView a0) { }
    public boolean isShowing() { return false; }
    public void resume() { }
    public void pause() { }
    public PlayPreAd(android.content.Context c) { super(c); }
    public PlayPreAd(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
