package com.belvilor.android.vertical_food;

import com.belvilor.android.framework.Application;

// SKELETON
public class WaquApplication extends Application {
    public static WaquApplication getInstance() { return null; }
    public static WaquApplication getApp() { return null; }
    public static WaquApplication a() { return null; }
    public String searchSource;
}
