package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class VideoUrlAuther {
    public VideoUrlAuther() {}
    public void parse(Video a0, VideoResolu a1, boolean a2) { }
    public void parseByType(Video a0, VideoResolu a1, boolean a2) { }
}
