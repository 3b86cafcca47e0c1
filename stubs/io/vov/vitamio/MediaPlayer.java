package io.vov.vitamio;


// SKELETON
public class MediaPlayer {
    public void setPlaybackSpeed(float a0) { }
    public long getDuration() { return 0; }
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;
    public static interface OnBufferingUpdateListener {
        public abstract void onBufferingUpdate(MediaPlayer a0, int a1);
    }
    public static interface OnCompletionListener {
        public abstract void onCompletion(MediaPlayer a0);
    }
    public static interface OnErrorListener {
        public abstract boolean onError(MediaPlayer a0, int a1, int a2);
    }
    public static interface OnInfoListener {
        public abstract boolean onInfo(MediaPlayer a0, int a1, int a2);
    }
    public static interface OnPreparedListener {
        public abstract void onPrepared(MediaPlayer a0);
    }
}
