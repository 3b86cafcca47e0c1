package com.belvilor.android.vertical_food.ui;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import com.belvilor.android.vertical_food.ui.fragments.BaseAdFragment;

// SKELETON
public class SearchResultActivity extends BaseActivity {
    public static ViewPager getViewPager(SearchResultActivity a0) { return null; }
    public static BaseAdFragment[] getFragments(SearchResultActivity a0) { return null; }
    public static SearchResultActivity.SearchBar getSearchBar(SearchResultActivity a0) { return null; }
    public String getKeyword() { return null; }
    public void search(String a0, int a1) { }
    public void setSearchFrom(int a0) { }
    public void onSearchClick() { }
    public static class SearchBar {
        public EditText searchEdit;
    }
}
