package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import java.util.List;
import unnamed.BaseCardAdapter;

// SKELETON
public class PlayListDetailActivity extends BaseActivity {
    public static void start(Context a0, PlayList a1, String a2, String a3) { }
    public static PlayList getPlaylist(PlayListDetailActivity a0) { return null; }
    public static int getFirstPos(PlayListDetailActivity a0) { return 0; }
    public static void setFirstPos(PlayListDetailActivity a0, int a1) { }
    public static int getLastPos(PlayListDetailActivity a0) { return 0; }
    public static void setLastPos(PlayListDetailActivity a0, int a1) { }
    public static void setLoadStatus(PlayListDetailActivity a0, int a1, String a2) { }
    public static void updateLikeState(PlayListDetailActivity a0, boolean a1) { }
    public static PlaylistVideosContent getVideosContent(PlayListDetailActivity a0) { return null; }
    public static void setVideosContent(PlayListDetailActivity a0, PlaylistVideosContent a1) { }
    public static PlayListDetailActivity.ListViewT getListView(PlayListDetailActivity a0) { return null; }
    public static PlayListDetailActivity.PlayListHeader getHeaderView(PlayListDetailActivity a0) { return null; }
    public static PlayListDetailActivity.PlayListHeader getFooterView(PlayListDetailActivity a0) { return null; }
    public static View getStickyView(PlayListDetailActivity a0) { return null; }
    public static PlayListDetailActivity.VideoAdapterT getVideoAdapter(PlayListDetailActivity a0) { return null; }
    public static ScanVideo getLastWatchedVideo(PlayListDetailActivity a0) { return null; }
    public static void setLastWatchedVideo(PlayListDetailActivity a0, ScanVideo a1) { }
    public static List<Video> getVideoList(PlayListDetailActivity a0) { return null; }
    public static LoadStatusView getLoadStatusView(PlayListDetailActivity a0) { return null; }
    public static String getSavedWid(PlayListDetailActivity a0) { return null; }
    public static int getSavedPos(PlayListDetailActivity a0) { return 0; }
    public void loadMore() { }
    public Context context;
    public static abstract class ListViewT extends ListView {
        public void hideLoading() { }
        public void showLoading() { }
        public boolean canLoadMore() { return false; }
        public void setHideHeader() { }
        public void setShowHeader() { }
        public void setHideFooter() { }
        public void setShowFooter() { }
        public ListViewT(android.content.Context c) { super(c); }
        public ListViewT(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    }
    public static class PlayListHeader extends View {
        public void setPlayList(PlayList a0) { }
        public PlayListHeader(android.content.Context c) { super(c); }
        public PlayListHeader(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    }
    public static abstract class VideoAdapterT extends BaseCardAdapter<Object> {
        protected VideoAdapterT(android.content.Context c, String s) { super(c, s); }
        public void setCurrentVideo(Video a0) { }
        public List<Object> getItems() { return null; }
        public void markEmpty() { }
    }
}
