package com.belvilor.android.vertical_food.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

// SKELETON
public abstract class BaseAdFragment extends Fragment {
    public BaseAdFragment() {}
    public void refreshAdData() { }
    public void onFragmentShow() { }
    public void onSelected() { }
    protected View rootView;
}
