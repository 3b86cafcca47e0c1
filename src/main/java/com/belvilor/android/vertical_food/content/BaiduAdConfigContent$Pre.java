package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

// 视频片头广告样式
public class BaiduAdConfigContent$Pre {
    @Expose
    public String id;
    @Expose
    public String adId;
    @Expose
    public int duration;
    final BaiduAdConfigContent this$0;

    public BaiduAdConfigContent$Pre(BaiduAdConfigContent content) {
        this$0 = content;
    }
}
