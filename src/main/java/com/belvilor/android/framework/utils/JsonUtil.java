package com.belvilor.android.framework.utils;

import java.lang.reflect.Type;

// SKELETON
public class JsonUtil {
    public static <T> T fromJson(String a0, Class<T> a1) { return null; }
    public static <T> T fromJson(String a0, Type a1) { return null; }
}
