package com.belvilor.android.framework.parser;


// SKELETON
public class VideoResolu {
    public VideoResolu(String a0, String a1) {}
    public int index;
    public VideoResolu.PlayUrl playUrl;
    public Integer message;
    public String resoluType;
    public String resolu;
    public static class PlayUrl {
        public String url;
    }
}
