package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.PlayList;

/**
 * 收藏播单
 */
public class FavoriteContent extends DataContent {
    /**
     * 是否收藏成功
     */
    @Expose
    public boolean success;

    /**
     * 播单
     */
    @Expose
    public PlayList qudan;
}
