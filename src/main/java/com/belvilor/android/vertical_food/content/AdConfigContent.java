/*
 * Holds two Baidu ad configurations, one under adult and one under child, each a
 * BaiduAdConfigContent.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

/**
 * 百度广告配置内容
 */
public class AdConfigContent extends DataContent {
    @Expose
    public BaiduAdConfigContent adult;
    @Expose
    public BaiduAdConfigContent child;
}
