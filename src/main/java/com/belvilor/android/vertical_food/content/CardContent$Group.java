package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;

import java.util.ArrayList;

// 相关播单组
public class CardContent$Group {
    /**
     * A group of related playlists shown inside one card.
     */
    @Expose
    public String title;
    @Expose
    public ArrayList<ScanVideo> videos;
    @Expose
    public PlayList playlist;
    @Expose
    public ArrayList<CardContent$TopicCtag> topics;
    @Expose
    public String tabid;
    final CardContent this$0;

    public CardContent$Group(CardContent content) {
        this$0 = content;
    }
}
