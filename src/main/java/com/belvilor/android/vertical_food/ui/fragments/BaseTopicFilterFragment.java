package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;

// SKELETON
public class BaseTopicFilterFragment extends Fragment {
    public static Activity getHostActivity(BaseTopicFilterFragment a0) { return null; }
    public static void refreshTopics(BaseTopicFilterFragment a0) { }
    public FilterTopicHeaderView filterHeader;
    public FilterTopicHeaderView floatFilterHeader;
}
