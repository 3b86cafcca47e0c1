package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$PlDownLoadDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    /**
     * This is not exposed, so Gson never sets it.
     */
    final ForceAppContent this$0;

    public ForceAppContent$PlDownLoadDes(ForceAppContent content) {
        this$0 = content;
    }
}
