package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.belvilor.android.framework.store.model.Topic;

// SKELETON
public class TopicView extends FrameLayout {
    public static Object getLikeListener(TopicView a0) { return null; }
    public static String getLikeRefer(TopicView a0) { return null; }
    public static String getTopicRefer(TopicView a0) { return null; }
    public static String getTopicSource(TopicView a0) { return null; }
    public static void setNewCount(TopicView a0, int a1) { }
    public Topic topic;
    public TextView likeButton;
    public TopicView(android.content.Context c) { super(c); }
    public TopicView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
