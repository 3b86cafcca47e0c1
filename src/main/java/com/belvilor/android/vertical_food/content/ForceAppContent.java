/*
 * Gson model for an install prompt: version, apkUrl, pkg, forceImg and a Description of text
 * pairs. Description holds one pair per placement, such as launch, playback, playlist or search.
 * Each pair has a beforeInstall string and an afterInstall string. Every nested text type has
 * those two strings plus an outer reference that carries no @Expose and is set only by its
 * constructor.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

public class ForceAppContent extends DataContent {
    @Expose
    public int version;
    @Expose
    public String apkUrl;
    @Expose
    public String pkg;
    @Expose
    public String forceImg;
    /**
     * Gson leaves this null when the JSON has no descriptions object, and any placement inside can
     * be null as well.
     */
    @Expose
    public Description descriptions;//各文案配置信息

    /**
     * This is the only nested type without a ForceAppContent constructor, so it has an implicit
     * no-arg constructor.
     */
    public static class Description{
        @Expose
        public ForceLaunchDes launch;
        @Expose
        public ForceLaunchDes play_ad;
        @Expose
        public ForceLaunchDes play_related;
        /**
         * The field types vary: qudan_related uses PlRelatedDes, feed and qudan_download use
         * FeedAttentionDes, and the rest use ForceLaunchDes. All of them map the same two JSON
         * strings.
         */
        @Expose
        public PlRelatedDes qudan_related;//播单下视频相关播单弹层描述
        @Expose
        public FeedAttentionDes feed;
        @Expose
        public FeedAttentionDes qudan_download;
        @Expose
        public ForceLaunchDes qudan_notice;
        @Expose
        public ForceLaunchDes srch_video;
        @Expose
        public ForceLaunchDes srch_qudan;
    }

    public static class FeedAttentionDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public FeedAttentionDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class ForceLaunchDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public ForceLaunchDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class PlDownLoadDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public PlDownLoadDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class PlNoticeDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public PlNoticeDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class PlRelatedDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public PlRelatedDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class PlayAdDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public PlayAdDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class PlayRelatedDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public PlayRelatedDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class SrchPlDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public SrchPlDes(ForceAppContent content) {
            outer = content;
        }
    }

    public static class SrchVideoDes{
        @Expose
        public String beforeInstall;
        @Expose
        public String afterInstall;
        final ForceAppContent outer;

        public SrchVideoDes(ForceAppContent content) {
            outer = content;
        }
    }
}
