package com.belvilor.android.vertical_food.ui.widget;

import java.util.List;

// SKELETON
public class HorizontalListView {
    public int lastX;
    public HorizontalListView.LoadListener loadListener;
    public HorizontalListView.ListAdapter listAdapter;
    public static class ListAdapter {
        public List<?> getList() { return null; }
    }
    public static interface LoadListener {
        public abstract void loadPrevious();
        public abstract void loadMore();
    }
}
