package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;

public class ForceAppContent$Description{
    @Expose
    public ForceAppContent$ForceLaunchDes launch;
    @Expose
    public ForceAppContent$ForceLaunchDes play_ad;
    @Expose
    public ForceAppContent$ForceLaunchDes play_related;
    /**
     * The only qudan_related entry uses its own PlRelatedDes type.
     */
    @Expose
    public ForceAppContent$PlRelatedDes qudan_related;//播单下视频相关播单弹层描述
    /**
     * feed and qudan_download share the FeedAttentionDes type.
     */
    @Expose
    public ForceAppContent$FeedAttentionDes feed;
    @Expose
    public ForceAppContent$FeedAttentionDes qudan_download;
    /**
     * Several screens reuse ForceLaunchDes instead of their own named types.
     */
    @Expose
    public ForceAppContent$ForceLaunchDes qudan_notice;
    @Expose
    public ForceAppContent$ForceLaunchDes srch_video;
    @Expose
    public ForceAppContent$ForceLaunchDes srch_qudan;
}
