package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$PlNoticeDes{
    @Expose
    public String beforeInstall;
    @Expose
    public String afterInstall;
    final ForceAppContent this$0;

    public ForceAppContent$PlNoticeDes(ForceAppContent content) {
        this$0 = content;
    }
}
