package com.belvilor.android.framework.store.model;


// SKELETON
public class Feedback {
    public Feedback() {}
    public String info;
    public int feedbackType;
    public String pageSource;
}
