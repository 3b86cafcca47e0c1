package com.tencent.connect.auth;


// SKELETON
public class QQToken {
}
