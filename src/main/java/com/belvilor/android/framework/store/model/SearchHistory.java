package com.belvilor.android.framework.store.model;


// SKELETON
public class SearchHistory {
    public SearchHistory(String a0) {}
    public String keyword;
}
