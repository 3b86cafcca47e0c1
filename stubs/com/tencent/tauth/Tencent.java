package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.tencent.connect.auth.QQToken;

// SKELETON
public class Tencent {
    public static Tencent createInstance(String a0, Context a1) { return null; }
    public static boolean onActivityResultData(int a0, int a1, Intent a2, IUiListener a3) { return false; }
    public static void handleResultData(Intent a0, IUiListener a1) { }
    public int login(Activity a0, String a1, IUiListener a2) { return 0; }
    public void logout(Context a0) { }
    public void setAccessToken(String a0, String a1) { }
    public void setOpenId(String a0) { }
    public QQToken getQQToken() { return null; }
}
