/*
 * Shows the results of one keyword as three pages of a ViewPager, with a row of text tabs built in
 * code above them. The keyword, its source and the refer sequence come from the Intent extras that
 * invoke sets, and search replaces all three in place instead of opening a new screen. The
 * fragments array, the adapter titles and the tab views share one index order, so page i, title i
 * and tab i are the same tab. Tab clicks call updateTabs directly, and the outside listener
 * classes reach the private fields through the static getters.
 */
package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.WaquApplication;
import com.belvilor.android.vertical_food.ui.fragments.BaseAdFragment;
import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;
import com.belvilor.android.vertical_food.ui.fragments.SearchHomeFragment;
import com.belvilor.android.vertical_food.ui.fragments.SearchPlayListFragment;
import com.belvilor.android.vertical_food.ui.fragments.SearchVideoFragment;

import unnamed.SearchButtonClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchPageChangeListener;
import unnamed.SearchResultPagerAdapter;

/**
 * Search results of one keyword in three tabs: all, videos and playlists. A search bar on top
 * searches again.
 */
public class SearchResultActivity extends BaseActivity {

    private ViewPager viewPager;
    private BaseAdFragment[] fragments;
    private SearchBar searchBar;
    private LinearLayout tabLayout;
    private String keyword;
    /** Where the current search came from: 0 typed, 1 history, 5 pull refresh, 6 correction, 7 tag. */
    private int searchFrom;
    private long referSeq;

    /**
     * The static getters let the listener classes in another package read these private fields.
     */
    public static ViewPager getViewPager(SearchResultActivity activity) {
        return activity.viewPager;
    }

    public static BaseAdFragment[] getFragments(SearchResultActivity activity) {
        return activity.fragments;
    }

    public static SearchResultActivity.SearchBar getSearchBar(SearchResultActivity activity) {
        return activity.searchBar;
    }

    /** Opens the results of keyword. */
    public static void invoke(Context context, String keyword, int from, long rseq) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", from);
        intent.putExtra("rseq", rseq);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyword = getIntent().getStringExtra("keyword");
        searchFrom = getIntent().getIntExtra("from", 0);
        // Without an rseq extra, the current time becomes the refer sequence, so each such open
        // gets a new one.
        referSeq = getIntent().getLongExtra("rseq", System.currentTimeMillis());

        searchBar = new SearchBar();
        searchBar.searchEdit = (EditText) findViewById(R.id.et_search_result_keyword);
        searchBar.searchEdit.setText(keyword);
        searchBar.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.tv_search_result_button).setOnClickListener(new SearchButtonClickListener(this));

        // Page 0 must be the all tab: the search button rebinds its listeners.
        fragments = new BaseAdFragment[]{
                SearchHomeFragment.newInstance(referSeq),
                SearchVideoFragment.newInstance(referSeq),
                SearchPlayListFragment.newInstance(referSeq)};
        SearchResultPagerAdapter adapter = new SearchResultPagerAdapter(this, getSupportFragmentManager());
        // The titles must be set before the tab loop below, which reads them back through
        // getPageTitle.
        SearchResultPagerAdapter.setTitles(adapter, new String[]{
                getString(R.string.search_tab_all),
                getString(R.string.search_tab_video),
                getString(R.string.search_tab_playlist)});
        viewPager = (ViewPager) findViewById(R.id.vp_search_result);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new SearchPageChangeListener(this, null));

        tabLayout = (LinearLayout) findViewById(R.id.ll_search_result_tabs);
        // Converts 10 dp to pixels for the tab padding: at density 2.0 this gives 20 px above and
        // below.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        // Builds one tab per fragment, so the child index of tabLayout equals the page index that
        // updateTabs compares against.
        for (int i = 0; i < fragments.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // Copies the index into a final local so the anonymous listener can capture it.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the page without the smooth-scroll animation, then recolours the
                    // tabs at once.
                    viewPager.setCurrentItem(position, false);
                    updateTabs();
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so each of the three tabs gets a
            // third.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the first tab, since the pager starts on page 0.
        updateTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the visible fragment it is shown again each time the screen resumes, for example
        // when coming back from another activity.
        fragments[viewPager.getCurrentItem()].onFragmentShow();
    }

    /** Marks the tab of the current page. */
    public void updateTabs() {
        // Casts every child to TextView, which holds because onCreate adds only TextViews to this
        // layout.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == viewPager.getCurrentItem());
            tab.setTextColor(i == viewPager.getCurrentItem() ? getResources().getColor(R.color.blue_normal) : Color.DKGRAY);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearchFrom() {
        return searchFrom;
    }

    @Override
    public long getReferSeq() {
        return referSeq;
    }

    @Override
    public String getRefer() {
        return "psresult";
    }

    /**
     * Searches text (trimmed; empty only shows a toast): it goes to the keyword history, the
     * shown tab reloads at once and the others when they are next shown.
     */
    public void search(String text, int from) {
        String word = SearchActivity.trimKeyword(this, text);
        if (word == null) {
            return;
        }
        keyword = word;
        searchFrom = from;
        referSeq = System.currentTimeMillis();
        // Puts the cursor at the end of the new text: for "soup" the selection is 4.
        searchBar.searchEdit.setText(word);
        searchBar.searchEdit.setSelection(word.length());
        new SearchActivity.HistoryManager().save(1, word);
        // The source is stored as a string, so from 6 becomes "6".
        WaquApplication.getInstance().searchSource = String.valueOf(from);
        // The cast assumes every fragment in the array is a SearchBaseFragment.
        for (BaseAdFragment fragment : fragments) {
            // A tab without a view yet loads the new keyword when it is created.
            if (fragment.hasView()) {
                ((SearchBaseFragment) fragment).setRefreshing(true);
            }
        }
        // The page on screen is told at once. The other pages pick up the change later, through
        // their own show or create path.
        fragments[viewPager.getCurrentItem()].onFragmentShow();
    }

    public void setSearchFrom(int from) {
        this.searchFrom = from;
    }

    /** The search button: searches the bar's text. */
    public void onSearchClick() {
        // Source 0 marks a typed search.
        search(searchBar.searchEdit.getText().toString(), 0);
    }

    /**
     * The search bar.
     */
    public static class SearchBar {
        /**
         * Set in onCreate, so it is null until then.
         */
        public EditText searchEdit;
    }
}
