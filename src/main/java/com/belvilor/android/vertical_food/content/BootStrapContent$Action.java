package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

import java.util.List;

// 组装类
public class BootStrapContent$Action {
    /**
     * One of the BootStrapContent FLAG values, 1 to 4.
     */
    @Expose
    public int type;
    @Expose
    public List<String> titles;
    @Expose
    public int count;
    final BootStrapContent this$0;

    public BootStrapContent$Action(BootStrapContent content) {
        this$0 = content;
    }
}
