package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.content.CardContent;
import unnamed.BaseListAdapter;

// SKELETON
public class UserRecommendActivity extends BaseActivity {
    public static void setCid(UserRecommendActivity a0, String a1) { }
    public static void setCardContent(UserRecommendActivity a0, CardContent a1) { }
    public static boolean isEditing(UserRecommendActivity a0) { return false; }
    public String getPageRefer() { return null; }
    public String getSubRefer() { return null; }
    public void loadData(int a0) { }
    public UserRecommendActivity.TopicBar topicBar;
    public UserRecommendActivity.TopicBar floatingTopicBar;
    public static class TabStrip {
        public void selectTab(int a0) { }
        public void scrollToTab(int a0) { }
    }
    public static class TopicBar extends FrameLayout {
        public UserRecommendActivity.TabStrip tabStrip;
        public BaseListAdapter<?> topicAdapter;
        public UserRecommendActivity.TopicHeader topicHeader;
        public TopicBar(android.content.Context c) { super(c); }
        public TopicBar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    }
    public static class TopicHeader {
        public void setTopic(Topic a0) { }
    }
}
