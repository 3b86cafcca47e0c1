package com.belvilor.android.framework.utils;

import android.content.Context;
import java.util.Collection;

// SKELETON
public class CommonUtil {
    public static boolean isEmpty(Collection<?> a0) { return false; }
    public static String getFilterCount(int a0) { return null; }
    public static String getUrlHost(String a0) { return null; }
    public static void showToast(Context a0, int a1, int a2) { }
    public static void showToast(Context a0, String a1, int a2) { }
}
