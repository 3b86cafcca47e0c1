package io.vov.vitamio;

import android.content.Context;

// SKELETON
public class Vitamio {
    public static boolean initialize(Context a0) { return false; }
}
