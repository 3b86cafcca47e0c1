package com.belvilor.android.vertical_food.ui;


// SKELETON
public class UserCenterActivity extends BaseActivity {
    public static int getResolution(UserCenterActivity a0) { return 0; }
    public static void setResolution(UserCenterActivity a0, int a1) { }
    public static void showResolution(UserCenterActivity a0) { }
}
