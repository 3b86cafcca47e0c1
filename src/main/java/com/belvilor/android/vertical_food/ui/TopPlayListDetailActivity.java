package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import java.util.List;
import unnamed.BaseCardAdapter;

// SKELETON
public class TopPlayListDetailActivity extends BaseActivity {
    public static void start(Context a0, PlayList a1, String a2, String a3) { }
    public static PlayList getPlayList(TopPlayListDetailActivity a0) { return null; }
    public static void updateStatus(TopPlayListDetailActivity a0, int a1, String a2) { }
    public static void updateLikeState(TopPlayListDetailActivity a0, boolean a1) { }
    public static TopPlayListDetailActivity.ListViewT getListView(TopPlayListDetailActivity a0) { return null; }
    public static PlayListDetailActivity.PlayListHeader getHeaderView(TopPlayListDetailActivity a0) { return null; }
    public static PlayListDetailActivity.PlayListHeader getTitleView(TopPlayListDetailActivity a0) { return null; }
    public static TopPlayListDetailActivity.AdapterT getAdapter(TopPlayListDetailActivity a0) { return null; }
    public static List<ScanVideo> getVideos(TopPlayListDetailActivity a0) { return null; }
    public static void addVideos(TopPlayListDetailActivity a0, List<ScanVideo> a1) { }
    public static LoadStatusView getStatusView(TopPlayListDetailActivity a0) { return null; }
    public Context context;
    public static abstract class AdapterT extends BaseCardAdapter<Object> {
        protected AdapterT(android.content.Context c, String s) { super(c, s); }
        public void clearData() { }
        public void addItems(List<?> a0) { }
    }
    public static abstract class ListViewT extends ListView {
        public void onRefreshComplete() { }
        public void stopLoading() { }
        public void setShowHeader() { }
        public void setHideHeader() { }
        public void setShowFooter() { }
        public void setHideFooter() { }
        public ListViewT(android.content.Context c) { super(c); }
        public ListViewT(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    }
}
