package com.belvilor.android.vertical_food.content;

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
    public BaiduAdConfigContent$AdConfig ad_config;

    /**
     * Defaults to true, so ads are fetched when the field is missing from the JSON.
     */
    @Expose
    public boolean adGet = true;

    /**
     * Values for the styleId of the flow ad entries, 0 to 2.
     */
    public static final int AD_LITTLE_STYLE = 0;
    public static final int AD_BIG_STYLE = 1;
    public static final int AD_ORIENTION_STYLE = 2;
}
