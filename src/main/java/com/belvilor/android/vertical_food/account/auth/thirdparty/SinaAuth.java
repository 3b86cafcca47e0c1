package com.belvilor.android.vertical_food.account.auth.thirdparty;

import android.app.Activity;
import com.belvilor.android.vertical_food.account.auth.IAuth;
import com.belvilor.android.vertical_food.account.auth.OnAuthListener;

// SKELETON
public class SinaAuth implements IAuth {
    public static SinaAuth getInstance() { return null; }
    public void auth(Activity a0, OnAuthListener a1) { }
    public void unAuth() { }
}
