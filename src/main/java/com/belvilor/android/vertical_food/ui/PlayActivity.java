package com.belvilor.android.vertical_food.ui;

import android.app.Dialog;
import android.content.Context;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.widget.PlayView;
import java.util.List;
import unnamed.NextVideoInfo;

// SKELETON
public class PlayActivity extends BaseActivity {
    public static void start(Context a0, Video a1, int a2, String a3) { }
    public static void start(Context a0, Video a1, int a2, String a3, String a4, String a5) { }
    public static void retryPlay(PlayActivity a0) { }
    public static String getVideoId(PlayActivity a0) { return null; }
    public static String getQdid(PlayActivity a0) { return null; }
    public static Dialog getLoadingDialog(PlayActivity a0) { return null; }
    public static void onVideoLoadFailed(PlayActivity a0) { }
    public static void setVideo(PlayActivity a0, Video a1) { }
    public static void updateUi(PlayActivity a0) { }
    public static Video getCurrentVideo(PlayActivity a0) { return null; }
    public static String getCurrentRefer(PlayActivity a0) { return null; }
    public Video getVideo() { return null; }
    public PlayList getPlayList() { return null; }
    public void setSource(String a0) { }
    public void playVideo(Video a0, int a1, String a2) { }
    public List<Video> getPlayQueue() { return null; }
    public void requestOrientation(int a0) { }
    public void onPlayViewMessage(int a0) { }
    public void onVideoChanged() { }
    public PlayList getCurrentPlaylist() { return null; }
    public Video getPreVideo() { return null; }
    public PlayView playerView;
    public PlayActivity.NextVideoProvider nextVideoProvider;
    public PlayActivity.PlayController playController;
    public static interface NextVideoProvider {
        public abstract NextVideoInfo getNextVideoInfo();
    }
    public static class PlayController {
        public void load(Video a0, String a1) { }
        public void stop(boolean a0) { }
        public PlayActivity.PlaySession getSession() { return null; }
    }
    public static class PlaySession {
        public List<Video> queue;
    }
}
