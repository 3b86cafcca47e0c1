package com.belvilor.android.framework.utils;


// SKELETON
public class StringUtil {
    public static boolean isNull(String a0) { return false; }
    public static boolean isNotNull(String a0) { return false; }
    public static String generateTime(long a0) { return null; }
}
