package com.belvilor.android.framework.store.model;


// SKELETON
public class Topic {
    public Topic() {}
    public String cid;
    public String name;
    public String ctag;
    public int qudanCount;
}
