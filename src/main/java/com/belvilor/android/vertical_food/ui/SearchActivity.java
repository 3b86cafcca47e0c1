package com.belvilor.android.vertical_food.ui;

import android.widget.EditText;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;

// SKELETON
public class SearchActivity extends BaseActivity {
    public static void doSearch(SearchActivity a0, String a1, int a2) { }
    public static void startSearch(SearchActivity a0, String a1, int a2) { }
    public static void showHotKeys(SearchActivity a0) { }
    public static int getMode(SearchActivity a0) { return 0; }
    public static SearchActivity.SearchViews getSearchViews(SearchActivity a0) { return null; }
    public static SearchActivity.HistoryManager getHistoryManager(SearchActivity a0) { return null; }
    public static void refreshHistory(SearchActivity a0) { }
    public static class DaoT<T> {
        public void delete(T a0) { }
    }
    public static class HistoryAdapterT<T> {
        public T getHistoryAt(int a0) { return null; }
    }
    public static class HistoryManager {
        public SearchActivity.DaoT<SearchHistory> searchHistoryDao;
        public SearchActivity.DaoT<SearchTopicHistory> topicHistoryDao;
    }
    public static class SearchViews {
        public SearchActivity.HistoryAdapterT<SearchHistory> historyAdapter;
        public SearchActivity.HistoryAdapterT<SearchTopicHistory> topicAdapter;
        public EditText input;
    }
}
