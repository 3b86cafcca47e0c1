package com.belvilor.android.framework.utils;

import android.content.Context;

// SKELETON
public class NetworkUtil {
    public static boolean isConnected(Context a0) { return false; }
    public static boolean isMobileAvailable() { return false; }
    public static boolean isWifiAvailable() { return false; }
}
