package com.tencent.tauth;


// SKELETON
public interface IUiListener {
    public abstract void onComplete(Object a0);
    public abstract void onError(UiError a0);
    public abstract void onCancel();
}
