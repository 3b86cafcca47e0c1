package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

// SKELETON
public class LocalVideosFragment extends Fragment {
    public static Activity getHostActivity(LocalVideosFragment a0) { return null; }
}
