package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import java.util.List;

// SKELETON
public class TopicHomeActivity extends BaseActivity {
    public static void start(Context a0, Topic a1, String a2) { }
    public static void invoke(Activity a0, Topic a1, String a2, String a3, String a4) { }
    public static Topic getTopic(TopicHomeActivity a0) { return null; }
    public static CardContent getCardContent(TopicHomeActivity a0) { return null; }
    public static void setCardContent(TopicHomeActivity a0, CardContent a1) { }
    public static TopPlayListDetailActivity.ListViewT getListView(TopicHomeActivity a0) { return null; }
    public static LoadStatusView getStatusView(TopicHomeActivity a0) { return null; }
    public static List<Object> getItems(TopicHomeActivity a0) { return null; }
    public static TopPlayListDetailActivity.AdapterT getAdapter(TopicHomeActivity a0) { return null; }
    public static TextView getLikeCountView(TopicHomeActivity a0) { return null; }
    public static TopicHomeActivity.HeaderHolder getHeaderHolder(TopicHomeActivity a0) { return null; }
    public static void updateLikeState(TopicHomeActivity a0, boolean a1) { }
    public void onHeaderClick() { }
    public static class HeaderHolder {
        public View likeView;
    }
}
