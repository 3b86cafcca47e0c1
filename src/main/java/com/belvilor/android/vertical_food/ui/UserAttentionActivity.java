package com.belvilor.android.vertical_food.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;

// SKELETON
public class UserAttentionActivity extends BaseActivity {
    public static ViewPager getViewPager(UserAttentionActivity a0) { return null; }
    public static PageSlidingIndicator getIndicator(UserAttentionActivity a0) { return null; }
    public static UserAttentionActivity.AttentionTabFragment[] getFragments(UserAttentionActivity a0) { return null; }
    public static abstract class AttentionTabFragment extends Fragment {
        public void onUnselected() { }
    }
}
