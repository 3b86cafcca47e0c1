package com.belvilor.android.framework.utils;


// SKELETON
public class DateUtil {
    public static String getYearConcatDay() { return null; }
}
