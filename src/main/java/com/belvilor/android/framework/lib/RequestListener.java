package com.belvilor.android.framework.lib;


// SKELETON
public abstract class RequestListener {
    public RequestListener() {}
    public abstract void onComplete(int a0, String a1);
}
