package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

//相关频道
public class CardContent$TopicCtag {
    /**
     * Looked up in the local topic table; ctag is copied onto the topic that is found.
     */
    @Expose
    public String cid;
    @Expose
    public String ctag;
    final CardContent this$0;

    public CardContent$TopicCtag(CardContent content) {
        this$0 = content;
    }
}
