package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$PlayAdDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    final ForceAppContent this$0;

    public ForceAppContent$PlayAdDes(ForceAppContent content) {
        this$0 = content;
    }
}
