package com.belvilor.android.vertical_food.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.belvilor.android.framework.store.model.Video;
import java.util.List;
import unnamed.NativeAdListener;

// SKELETON
public abstract class BasePlayFragment extends Fragment implements NativeAdListener {
    public BasePlayFragment() {}
    public abstract Video getCurrentVideo();
    public void onFragmentShow() { }
    protected TextView createTitleView() { return null; }
    public void refresh() { }
    public void onRelateCountChanged(int a0) { }
    protected View rootView;
    public List<Object> insertedList;
}
