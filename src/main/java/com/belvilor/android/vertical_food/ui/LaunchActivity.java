package com.belvilor.android.vertical_food.ui;

import android.os.Handler;
import android.widget.TextView;

// SKELETON
public class LaunchActivity extends BaseActivity {
    public static Handler getHandler(LaunchActivity a0) { return null; }
    public static void proceedAfterAdDismissed(LaunchActivity a0) { }
    public static void proceedAfterAdFailed(LaunchActivity a0) { }
    public static TextView getSkipView(LaunchActivity a0) { return null; }
    public static int getCountdown(LaunchActivity a0) { return 0; }
    public static void setCountdown(LaunchActivity a0, int a1) { }
    public static void decrementCountdown(LaunchActivity a0) { }
    public static void navigateToMain(LaunchActivity a0) { }
}
