package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$FeedAttentionDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    /**
     * This is not exposed, so it is null after parsing.
     */
    final ForceAppContent this$0;

    public ForceAppContent$FeedAttentionDes(ForceAppContent content) {
        this$0 = content;
    }
}
