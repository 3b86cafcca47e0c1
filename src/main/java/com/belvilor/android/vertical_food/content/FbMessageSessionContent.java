/*
 * Gson page of FbMessageSession items with paging fields. totalPage and currentPage stay 0 when
 * the JSON omits them, and hasMore is an int.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.FbMessageSession;

import java.util.ArrayList;

public class FbMessageSessionContent extends DataContent {

    @Expose
    public ArrayList<FbMessageSession> datas;

    @Expose
    public int totalPage = 0;

    @Expose
    public int currentPage = 0;


    @Expose
    public int hasMore;
}
