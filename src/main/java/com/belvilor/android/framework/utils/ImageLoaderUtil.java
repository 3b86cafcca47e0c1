package com.belvilor.android.framework.utils;

import android.widget.ImageView;

// SKELETON
public class ImageLoaderUtil {
    public static void loadImage(String a0, ImageView a1) { }
    public static void loadImage(String a0, ImageView a1, int a2) { }
    public static void loadImage(int a0, ImageView a1) { }
}
