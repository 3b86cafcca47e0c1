package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

import java.util.List;

// 广告配置类
public class BaiduAdConfigContent$AdConfig {
    /**
     * 开机广告
     */
    @Expose
    public List<BaiduAdConfigContent$Splash> splash;
    /**
     * 视频片头广告
     */
    @Expose
    public List<BaiduAdConfigContent$Pre> pre;
    /**
     * 流式广告
     */
    @Expose
    public List<BaiduAdConfigContent$Page> flow;
}
