package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;

// SKELETON
public class RequestService {
    public static RequestService getInstance() { return null; }
    public String postSync(String a0, ArrayMap<String, String> a1) { return null; }
    public String getSync(String a0) { return null; }
}
