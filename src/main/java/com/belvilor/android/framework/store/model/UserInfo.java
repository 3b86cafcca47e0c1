package com.belvilor.android.framework.store.model;


// SKELETON
public class UserInfo {
    public String profile;
    public String last_profile;
}
