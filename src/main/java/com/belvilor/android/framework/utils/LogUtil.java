package com.belvilor.android.framework.utils;


// SKELETON
public class LogUtil {
    public static void d(String a0) { }
    public static void e(Throwable a0) { }
}
