package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

public class ForceAppContent extends DataContent {
    /**
     * Compared against the installed version of pkg to decide on the forced install.
     */
    @Expose
    public int version;
    @Expose
    public String apkUrl;
    @Expose
    public String pkg;
    @Expose
    public String forceImg;
    /**
     * Pairs of text shown before and after install; any entry may be null.
     */
    @Expose
    public ForceAppContent$Description descriptions;//各文案配置信息
}
