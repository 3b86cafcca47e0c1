package com.belvilor.android.framework.store.model;


// SKELETON
public class HisVideo extends Video {
    public HisVideo(Video a0) {}
    public void setLocalWatch(int a0) { }
    public void setUpdateTime(long a0) { }
    public long msec;
    public long maxWatchDuration;
}
