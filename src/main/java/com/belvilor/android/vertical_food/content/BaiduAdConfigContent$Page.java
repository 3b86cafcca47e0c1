package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Advertisement;

import java.util.List;

// flow广告样式
public class BaiduAdConfigContent$Page {
    /**
     * 样式id, 0 ~ 2
     */
    @Expose
    public int styleId;
    /**
     * 是否开启轮转
     */
    @Expose
    public boolean loop;
    /**
     * 索引起始位置
     */
    @Expose
    public int start;
    /**
     * 索引间隔
     */
    @Expose
    public int interval;
    /**
     * The ad fields carry no comments of their own; their meaning is set by the ad views that read
     * them.
     */
    @Expose
    public String adId;
    @Expose
    public List<Advertisement> ads;
    @Expose
    public String refer;
    @Expose
    public boolean cardBlow;
    final BaiduAdConfigContent this$0;

    /**
     * The constructor takes the outer config object, so Gson will usually build this without
     * calling it and this$0 stays null.
     */
    public BaiduAdConfigContent$Page(BaiduAdConfigContent content) {
        this$0 = content;
    }
}
