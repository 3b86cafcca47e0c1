package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;
import com.android.volley.VolleyError;

// SKELETON
public abstract class StringRequestWrapper {
    public StringRequestWrapper() {}
    protected abstract String generalUrl();
    protected abstract void onError(int a0, VolleyError a1);
    protected abstract void onAuthFailure(int a0);
    protected void onSuccess(String a0) { }
    protected void onSuccess(Object a0) { }
    protected ArrayMap<String, String> getPostParams() { return null; }
    public void start(int a0) { }
}
