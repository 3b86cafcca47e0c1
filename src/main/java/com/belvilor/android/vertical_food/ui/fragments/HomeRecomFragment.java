package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;
import java.util.List;
import unnamed.BaseCardAdapter;

// SKELETON
public class HomeRecomFragment extends Fragment {
    public static CardContent getCardContent(HomeRecomFragment a0) { return null; }
    public static void setCardContent(HomeRecomFragment a0, CardContent a1) { }
    public static HomeRecomFragment.AdapterT getAdapter(HomeRecomFragment a0) { return null; }
    public static LoadStatusView getLoadingView(HomeRecomFragment a0) { return null; }
    public static ScrollOverListView getListView(HomeRecomFragment a0) { return null; }
    public static Activity getHostActivity(HomeRecomFragment a0) { return null; }
    public Topic topic;
    public boolean isLoading;
    public List<Object> insertedList;
    public static abstract class AdapterT extends BaseCardAdapter<Object> {
        protected AdapterT(android.content.Context c, String s) { super(c, s); }
        public void setChannelCid(String a0) { }
    }
}
