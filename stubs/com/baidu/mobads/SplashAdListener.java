package com.baidu.mobads;


// SKELETON
public interface SplashAdListener {
    public abstract void onAdDismissed();
    public abstract void onAdFailed(String a0);
    public abstract void onAdPresent();
    public abstract void onAdClick();
}
