package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.PlayActivity;

// SKELETON
public class PlayHeaderHelper {
    public static PlayHeaderHelper create(PlayActivity a0, Video a1, PlayList a2) { return null; }
    public Video findVideo(Video a0) { return null; }
    public void bindVideo(Video a0) { }
    public void updateVideo(Video a0) { }
    public void reloadVideo(Video a0) { }
    public boolean isPlayListChanged(Video a0, PlayList a1) { return false; }
    public PlayList getPlayList() { return null; }
    public void release() { }
    public PlayHeaderHelper.HeaderView getHeaderView() { return null; }
    public PlayHeaderHelper.Header getHeader() { return null; }
    public static class Header {
        public boolean isShowing() { return false; }
    }
    public static class HeaderView extends View {
        public void clear() { }
        public HeaderView(android.content.Context c) { super(c); }
        public HeaderView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    }
}
