package com.belvilor.android.framework.store.model;

import java.io.Serializable;

// SKELETON
public class Video implements Serializable {
    public Topic getTopic() { return null; }
    public String wid;
    public String title;
    public String imgUrl;
    public int duration;
    public int watchCount;
    public String createTime;
    public long sequenceId;
    public String ctag;
    public boolean slow;
    public boolean loop;
    public String albumId;
    public String playlist;
    public String videoSize;
}
