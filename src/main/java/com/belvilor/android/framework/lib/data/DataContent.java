package com.belvilor.android.framework.lib.data;


// SKELETON
public class DataContent {
    public DataContent() {}
}
