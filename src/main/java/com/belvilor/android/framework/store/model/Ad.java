package com.belvilor.android.framework.store.model;


// SKELETON
public class Ad {
    public String app;
}
