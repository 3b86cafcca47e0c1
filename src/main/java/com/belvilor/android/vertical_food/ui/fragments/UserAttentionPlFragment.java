package com.belvilor.android.vertical_food.ui.fragments;

import com.belvilor.android.vertical_food.ui.UserAttentionActivity;

// SKELETON
public class UserAttentionPlFragment extends UserAttentionActivity.AttentionTabFragment {
    public void onTabSelected(String a0, long a1) { }
}
