package com.belvilor.android.framework.utils;


// SKELETON
public class PrefsUtil {
    public static String getCommonStringPrefs(String a0, String a1) { return null; }
    public static int getCommonIntPrefs(String a0, int a1) { return 0; }
    public static long getCommonLongPrefs(String a0, long a1) { return 0; }
    public static boolean getCommonBooleanPrefs(String a0, boolean a1) { return false; }
    public static void saveCommonStringPrefs(String a0, String a1) { }
    public static void saveCommonIntPrefs(String a0, int a1) { }
    public static void saveCommonLongPrefs(String a0, long a1) { }
    public static void saveCommonBooleanPrefs(String a0, boolean a1) { }
    public static void deleteCommonKey(String a0) { }
    public static String getProfile() { return null; }
}
