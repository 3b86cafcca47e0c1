package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import io.vov.vitamio.MediaPlayer;

// SKELETON
public class ExtendVideoView extends View {
    public void setVideoChroma(int a0) { }
    public void stopPlayback() { }
    public void setVideoSegments(String[] a0, String a1) { }
    public long getCurrentPosition() { return 0; }
    public void seekTo(long a0) { }
    public void setBufferSize(int a0) { }
    public void setVideoPath(String a0) { }
    public void setVideoURI(Uri a0) { }
    public boolean isPlaying() { return false; }
    public boolean isBuffering() { return false; }
    public void start() { }
    public void pause() { }
    public void setOnInfoListener(MediaPlayer.OnInfoListener a0) { }
    public void setOnErrorListener(MediaPlayer.OnErrorListener a0) { }
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener a0) { }
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener a0) { }
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener a0) { }
    public ExtendVideoView(android.content.Context c) { super(c); }
    public ExtendVideoView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
