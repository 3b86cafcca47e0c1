package com.belvilor.android.framework.store.model;


// SKELETON
public class SearchTopicHistory {
    public SearchTopicHistory(String a0) {}
    public String keyword;
}
