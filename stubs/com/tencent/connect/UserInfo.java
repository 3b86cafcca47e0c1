package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

// SKELETON
public class UserInfo {
    public UserInfo(Context a0, QQToken a1) {}
    public void getUserInfo(IUiListener a0) { }
}
