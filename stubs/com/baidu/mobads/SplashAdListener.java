// Stand-in for the Baidu Mobads SDK's splash ad listener (com.baidu.mobads.SplashAdListener).
package com.baidu.mobads;

/**
 * Told when the splash ad shows, is clicked, fails or is dismissed.
 */
public interface SplashAdListener {
    public abstract void onAdDismissed();
    public abstract void onAdFailed(String reason);
    public abstract void onAdPresent();
    public abstract void onAdClick();
}
