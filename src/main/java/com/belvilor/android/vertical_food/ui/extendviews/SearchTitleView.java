package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchTopicHistoryAdapter;

// SKELETON
public class SearchTitleView extends FrameLayout {
    public static int getSearchType(SearchTitleView a0) { return 0; }
    public static boolean isSuggestShowing(SearchTitleView a0) { return false; }
    public static View getClearView(SearchTitleView a0) { return null; }
    public static boolean isSuggestEnabled(SearchTitleView a0) { return false; }
    public static void requestSuggestion(SearchTitleView a0, String a1) { }
    public static void setSuggestEnabled(SearchTitleView a0, boolean a1) { }
    public View suggestLayout;
    public SearchHistoryAdapter historyAdapter;
    public SearchTopicHistoryAdapter topicHistoryAdapter;
    public EditText keywordEdit;
    public boolean hasOptionView;
    public View optionView;
    public SearchTitleView(android.content.Context c) { super(c); }
    public SearchTitleView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
