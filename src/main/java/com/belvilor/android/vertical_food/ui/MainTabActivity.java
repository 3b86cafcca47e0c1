package com.belvilor.android.vertical_food.ui;


// SKELETON
public class MainTabActivity extends BaseActivity {
    public static boolean isShowAd() { return false; }
    public static void setTabLoading(MainTabActivity a0, boolean a1, int a2) { }
    public static void selectTab(MainTabActivity a0, int a1) { }
    public static void updateBadge(MainTabActivity a0) { }
    public static void refreshTabs(MainTabActivity a0) { }
    public void showUpdateCount(int a0) { }
}
