package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvilor.android.framework.store.model.PlayList;

//专辑卡
public class CardContent$PlAlbumCard {

    /**
     * 对应播单信息。
     */
    @SerializedName("qudan")
    @Expose
    public PlayList playList;

    /**
     * The content type, compared with the CardContent CARD_TYPE constants.
     */
    @Expose
    public String ct;
    /**
     * Not exposed, so Gson leaves it null.
     */
    final CardContent this$0;

    public CardContent$PlAlbumCard(CardContent content) {
        this$0 = content;
    }
}
