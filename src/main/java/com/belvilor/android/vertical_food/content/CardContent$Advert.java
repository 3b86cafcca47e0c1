package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

/**
 * A simple image-and-link advert carried by a card.
 */
public class CardContent$Advert {
    @Expose
    public String id;
    @Expose
    public String img;
    @Expose
    public String desc;
    @Expose
    public String link;
    /**
     * This is not exposed, so it is null after Gson parsing.
     */
    final CardContent this$0;

    public CardContent$Advert(CardContent content) {
        this$0 = content;
    }
}
