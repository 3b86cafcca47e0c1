package com.belvilor.android.vertical_food.ui;

import android.widget.BaseAdapter;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import java.util.List;

// SKELETON
public class RelatePlayListActivity extends BaseActivity {
    public static KeptPlaylistContent getContent(RelatePlayListActivity a0) { return null; }
    public static void setContent(RelatePlayListActivity a0, KeptPlaylistContent a1) { }
    public static PlayList getCurrentPlaylist(RelatePlayListActivity a0) { return null; }
    public static RelatePlayListActivity.FooterT getFooter(RelatePlayListActivity a0) { return null; }
    public static RelatePlayListActivity.AdapterT getAdapter(RelatePlayListActivity a0) { return null; }
    public static LoadStatusView getStatusView(RelatePlayListActivity a0) { return null; }
    public static abstract class AdapterT extends BaseAdapter {
        public void replaceItems(List<PlayList> a0) { }
        public void appendItems(List<PlayList> a0) { }
        public int getCount() { return 0; }
    }
    public static abstract class FooterT {
        public void setHideFooter() { }
        public void setShowFooter() { }
        public void showLoading() { }
        public void hideLoading() { }
    }
}
