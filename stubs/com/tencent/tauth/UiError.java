package com.tencent.tauth;


// SKELETON
public class UiError {
    public int errorCode;
}
