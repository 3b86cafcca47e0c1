package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class CardTopPlayListVideoView extends AbstractCard<Video> {
    public CardTopPlayListVideoView(Context a0, String a1) { super(a0, (String) null); }
    public void setCardContent(Video a0, int a1, android.view.ViewGroup a2) { }
}
