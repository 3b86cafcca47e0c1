package com.belvilor.android.framework.lib;

import android.support.v4.util.ArrayMap;
import com.android.volley.VolleyError;

// SKELETON
public abstract class GsonRequestWrapper<T> {
    public GsonRequestWrapper() {}
    protected abstract String generalUrl();
    protected abstract void onSuccess(T a0);
    protected abstract void onError(int a0, VolleyError a1);
    protected abstract void onAuthFailure(int a0);
    protected void onPreExecute() { }
    protected ArrayMap<String, String> getPostParams() { return null; }
    public void start(int a0, Class<T> a1) { }
    public void start(Class<? extends T> a0) { }
}
