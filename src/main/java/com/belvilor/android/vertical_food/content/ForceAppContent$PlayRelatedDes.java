package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$PlayRelatedDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    /**
     * Not exposed, so this is null when built by Gson.
     */
    final ForceAppContent this$0;

    public ForceAppContent$PlayRelatedDes(ForceAppContent content) {
        this$0 = content;
    }
}
