package com.belvilor.android.framework.utils;

import android.content.Context;

// SKELETON
public class ScreenUtil {
    public static int getScreenWidth(Context a0) { return 0; }
    public static int getRtScreenWidth(Context a0) { return 0; }
    public static int dip2px(Context a0, float a1) { return 0; }
}
