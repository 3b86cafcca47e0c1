package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import com.belvilor.android.framework.store.model.Video;
import unnamed.BaseCardAdapter;

// SKELETON
public class CardNativeVideoView extends AbstractCard<Video> {
    public CardNativeVideoView(Context a0, String a1, BaseCardAdapter a2) { super(a0, (String) null); }
    public void setCardContent(Video a0, int a1, android.view.ViewGroup a2) { }
}
