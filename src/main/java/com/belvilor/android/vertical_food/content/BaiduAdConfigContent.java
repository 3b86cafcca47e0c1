/*
 * Gson model for one audience's ad settings. ad_config groups splash, pre-roll and in-feed slots,
 * and adGet is a boolean that defaults to true. Page describes an in-feed slot by style, start
 * index, interval and optional ads. Pre and Splash each give an id, an ad id and a duration, and
 * Splash adds a skip flag. The AD_*_STYLE constants are the style ids that Page.styleId takes.
 */
package com.belvilor.android.vertical_food.content;

import com.belvilor.android.framework.store.model.Advertisement;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

/**
 * 百度广告配置内容
 */
public class BaiduAdConfigContent extends DataContent {

    /**
     * 广告样式配置
     */
    @Expose
    public AdConfig ad_config;

    /**
     * The class has an implicit no-arg constructor, so Gson runs this initializer and adGet stays
     * true when the JSON omits it.
     */
    @Expose
    public boolean adGet = true;

    /**
     * The values 0, 1 and 2 cover the 0 ~ 2 range noted on Page.styleId.
     */
    public static final int AD_LITTLE_STYLE = 0;
    public static final int AD_BIG_STYLE = 1;
    public static final int AD_ORIENTION_STYLE = 2;

    // 广告配置类
    public static class AdConfig {
        /**
         * 开机广告
         */
        @Expose
        public List<Splash> splash;
        /**
         * 视频片头广告
         */
        @Expose
        public List<Pre> pre;
        /**
         * 流式广告
         */
        @Expose
        public List<Page> flow;
    }

    // flow广告样式
    public static class Page {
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
        @Expose
        public String adId;
        @Expose
        public List<Advertisement> ads;
        @Expose
        public String refer;
        @Expose
        public boolean cardBlow;
        final BaiduAdConfigContent outer;

        /**
         * The constructor takes the outer config object, so Gson will usually build this without
         * calling it and outer stays null.
         */
        public Page(BaiduAdConfigContent content) {
            outer = content;
        }
    }

    // 视频片头广告样式
    public static class Pre {
        @Expose
        public String id;
        @Expose
        public String adId;
        @Expose
        public int duration;
        /**
         * As in Page, outer is final, not exposed and set only by this constructor.
         */
        final BaiduAdConfigContent outer;

        public Pre(BaiduAdConfigContent content) {
            outer = content;
        }
    }

    // splash广告样式
    public static class Splash {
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
         * Same rule as Pre: outer is only set when code calls this constructor with the enclosing
         * content.
         */
        final BaiduAdConfigContent outer;

        public Splash(BaiduAdConfigContent content) {
            outer = content;
        }
    }
}
