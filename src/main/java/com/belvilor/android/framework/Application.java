package com.belvilor.android.framework;


// SKELETON
public class Application extends android.app.Application {
    public static Application getInstance() { return null; }
}
