package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$SrchPlDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    final ForceAppContent this$0;

    public ForceAppContent$SrchPlDes(ForceAppContent content) {
        this$0 = content;
    }
}
