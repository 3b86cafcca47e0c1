package com.belvilor.android.vertical_food.ui.fragments;

import android.content.Context;
import com.belvilor.android.vertical_food.content.UserAttentionContent;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;
import java.util.List;
import unnamed.BaseCardAdapter;

// SKELETON
public class UserAttentionUpdateFragment extends UserAttentionActivity.AttentionTabFragment {
    public String getRefer() { return null; }
    public void onTabSelected(String a0, long a1) { }
    public UserAttentionContent userAttentionContent;
    public boolean isLoading;
    public UserAttentionUpdateFragment.AdapterT contentAdapter;
    public LoadStatusView emptyLayout;
    public ScrollOverListView contentListView;
    public Context context;
    public List<Object> allData;
    public static abstract class AdapterT extends BaseCardAdapter<Object> {
        protected AdapterT(android.content.Context c, String s) { super(c, s); }
        public void setRefer(String a0) { }
        public void addAll(List<?> a0) { }
        public void clean() { }
    }
}
