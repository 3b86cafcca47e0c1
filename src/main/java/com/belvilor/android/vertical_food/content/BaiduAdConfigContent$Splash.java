package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

// splash广告样式
public class BaiduAdConfigContent$Splash {
    @Expose
    public String id;
    @Expose
    public String adId;
    @Expose
    public int duration;
    /**
     * 是否可跳过
     */
    @Expose
    public boolean skip;
    /**
     * Not exposed to Gson; code should not rely on this field after parsing.
     */
    final BaiduAdConfigContent this$0;

    public BaiduAdConfigContent$Splash(BaiduAdConfigContent content) {
        this$0 = content;
    }
}
