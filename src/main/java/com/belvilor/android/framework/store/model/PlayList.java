package com.belvilor.android.framework.store.model;

import java.util.List;

// SKELETON
public class PlayList {
    public Topic getTopic() { return null; }
    public String id;
    public String name;
    public String image;
    public String ctag;
    public int type;
    public int update_count;
    public boolean updateSign;
    public boolean liked;
    public boolean isPinned;
    public List<Video> videos;
    public boolean makeQudan;
    public int total;
}
