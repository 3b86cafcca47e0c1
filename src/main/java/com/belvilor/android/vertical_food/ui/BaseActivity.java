package com.belvilor.android.vertical_food.ui;

import android.support.v4.app.FragmentActivity;

// SKELETON
public class BaseActivity extends FragmentActivity {
    public String getRefer() { return null; }
    public long getReferSeq() { return 0; }
}
