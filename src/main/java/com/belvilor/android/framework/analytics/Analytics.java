package com.belvilor.android.framework.analytics;

import unnamed.ClientInfo;

// SKELETON
public class Analytics {
    public static Analytics getInstance() { return null; }
    public void event(String a0, String... a1) { }
    public void onPageStart(String... a0) { }
    public void flush() { }
    public ClientInfo getClientInfo() { return null; }
    public void setClientInfo(ClientInfo a0) { }
}
