package com.belvilor.android.framework.store.model;


// SKELETON
public class LPlwEvent {
    public LPlwEvent(String a0, int a1, String a2) {}
    public int position;
    public String referCid;
    public String query;
    public String referWid;
    public int syb;
    public String cid;
    public String ctag;
    public long rseq;
    public String wids;
}
