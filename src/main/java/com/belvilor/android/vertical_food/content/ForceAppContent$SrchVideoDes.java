package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$SrchVideoDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    /**
     * This is not exposed and stays null after Gson parsing.
     */
    final ForceAppContent this$0;

    public ForceAppContent$SrchVideoDes(ForceAppContent content) {
        this$0 = content;
    }
}
