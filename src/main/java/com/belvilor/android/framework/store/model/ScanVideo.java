package com.belvilor.android.framework.store.model;


// SKELETON
public class ScanVideo extends Video {
    public ScanVideo(String a0) {}
    public PlayList getPlayList() { return null; }
    public long getUpdateTime() { return 0; }
    public String bigImgUrl;
}
