package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import com.belvilor.android.framework.store.model.PlayList;
import unnamed.BaseCardAdapter;

// SKELETON
public class SinglePlayListView extends AbstractCard<PlayList> {
    public SinglePlayListView(Context a0, String a1) { super(a0, (String) null); }
    public SinglePlayListView(Context a0, String a1, BaseCardAdapter a2) { super(a0, (String) null); }
    public void setCardContent(PlayList a0, int a1, android.view.ViewGroup a2) { }
}
