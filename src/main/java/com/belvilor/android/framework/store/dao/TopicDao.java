package com.belvilor.android.framework.store.dao;


// SKELETON
public class TopicDao {
    public <T> T getForEq(Class<T> a0, String a1, String a2) { return null; }
    public boolean liked(String a0) { return false; }
}
