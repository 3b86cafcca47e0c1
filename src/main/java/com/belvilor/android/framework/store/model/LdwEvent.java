package com.belvilor.android.framework.store.model;


// SKELETON
public class LdwEvent {
    public LdwEvent(String a0, String a1, String a2, int a3, String a4) {}
    public int position;
    public String referCid;
    public String query;
    public String referWid;
    public long rseq;
}
