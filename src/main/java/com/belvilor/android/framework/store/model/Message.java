package com.belvilor.android.framework.store.model;


// SKELETON
public class Message {
    public Message() {}
    public String url;
}
