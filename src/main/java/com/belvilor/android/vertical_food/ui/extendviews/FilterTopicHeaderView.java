package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.belvilor.android.framework.store.model.Topic;
import java.util.List;
import unnamed.RecommendItemCallback;
import unnamed.SearchHScrollListener;

// SKELETON
public class FilterTopicHeaderView extends FrameLayout {
    public FilterTopicHeaderView(Context a0) { super(a0); }
    public void hideTopics() { }
    public void showTopics() { }
    public void setTopics(List<Topic> a0) { }
    public FilterTopicHeaderView.TopicBar topicView;
    public View scrollView;
    public static class TopicBar {
        public void setOnItemClickListener(RecommendItemCallback a0) { }
        public void setOnHScrollListener(SearchHScrollListener a0) { }
        public void smoothScrollTo(int a0, int a1) { }
        public void selectItem(int a0) { }
    }
}
