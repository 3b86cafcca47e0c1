package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import com.belvilor.android.framework.store.model.Message;

// SKELETON
public class CommonWebviewActivity extends BaseActivity {
    public static void invoke(Activity a0, Message a1) { }
}
