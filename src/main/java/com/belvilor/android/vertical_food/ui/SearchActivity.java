/*
 * Runs the search home screen, where the mode from the intent (1 for keywords, any other value for
 * topics) picks the title view's search type, the history adapter and the history table. doSearch
 * trims the typed text and hands it to startSearch, which puts the keyword in the bar, stores it
 * in the mode's history, reloads the history list, records the search origin in the application
 * and opens SearchResultActivity. Hot keywords are read from a JSON preference and laid out as
 * rows of tags.
 */
package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.SearchHistoryDao;
import com.belvilor.android.framework.store.dao.SearchTopicHistoryDao;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.WaquApplication;
import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.HotKeysRequest;
import unnamed.SearchInputEditorActionListener;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryHandler;
import unnamed.SearchHistoryItemClickListener;
import unnamed.SearchHistoryTypeToken;
import unnamed.SearchTagClickListener;
import unnamed.SearchTopicHistoryAdapter;
import unnamed.ShowKeyboardRunnable;

/**
 * Search home: the search bar with suggestions, hot keywords as tags and the search history.
 * A search opens SearchResultActivity.
 */
public class SearchActivity extends BaseActivity {

    /** Hot-key tags per row. */
    private static final int TAGS_PER_ROW = 4;

    /** 1 searches keywords (keyword history), any other value topics (topic history). */
    private int mode = 1;
    private SearchTitleView titleView;
    private LinearLayout hotKeysLayout;
    private SearchViews searchViews;
    private HistoryManager historyManager;

    /** Searches the trimmed keyword; an empty one only shows a toast. */
    public static void doSearch(SearchActivity activity, String keyword, int from) {
        // A keyword of only spaces trims to empty, so trimKeyword shows the toast and returns null
        // and no search starts.
        String word = trimKeyword(activity, keyword);
        if (word != null) {
            startSearch(activity, word, from);
        }
    }

    /** The trimmed keyword, or null (after a toast) when it is empty. */
    static String trimKeyword(Context context, String keyword) {
        // Leading and trailing whitespace is dropped, so " soup " is searched and saved as "soup".
        String word = keyword.trim();
        if (word.length() == 0) {
            CommonUtil.showToast(context, R.string.search_empty_keyword, Toast.LENGTH_SHORT);
            return null;
        }
        return word;
    }

    /**
     * Puts the keyword in the bar, saves it in the history of the mode and opens the results.
     */
    public static void startSearch(SearchActivity activity, String keyword, int from) {
        activity.titleView.setKeyword(keyword);
        activity.titleView.hideSuggestion();
        // Saved before refreshHistory, so the list that redraws already holds the new entry.
        activity.historyManager.save(activity.mode, keyword);
        refreshHistory(activity);
        // Stored app-wide as a string: a from of 0, passed by the search button, becomes "0".
        WaquApplication.getInstance().searchSource = String.valueOf(from);
        SearchResultActivity.invoke(activity, keyword, from, activity.getReferSeq());
    }

    /** Shows the hot keywords kept in pref flag_hot_keys (names to keyword lists) as tags. */
    public static void showHotKeys(SearchActivity activity) {
        // Old tags go first, so a second call replaces the rows instead of adding to them, and an
        // empty preference leaves the area blank.
        activity.hotKeysLayout.removeAllViews();
        String json = PrefsUtil.getCommonStringPrefs("flag_hot_keys", "");
        if (StringUtil.isNull(json)) {
            return;
        }
        // The JSON maps names to keyword lists; all lists are flattened into one in the map's
        // iteration order, so a keyword in two lists shows twice.
        Map<String, List<String>> keyMap = JsonUtil.fromJson(json, new SearchHistoryTypeToken(activity).getType());
        List<String> keys = new ArrayList<String>();
        for (List<String> values : keyMap.values()) {
            keys.addAll(values);
        }
        // 8 dp converted to pixels: at density 2.0 the padding is 16 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            // A new row starts at every fourth tag, and at i = 0 row is always created before the
            // first tag is added; with 10 keys the rows hold 4, 4 and 2 tags.
            if (i % TAGS_PER_ROW == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                activity.hotKeysLayout.addView(row);
            }
            TextView tag = new TextView(activity);
            tag.setText(keys.get(i));
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(padding, padding, padding, padding);
            tag.setOnClickListener(new SearchTagClickListener(activity, keys.get(i)));
            // Width 0 with weight 1 shares each row equally, so each of the 2 tags in a short last
            // row takes half the row, wider than the quarter width in full rows.
            row.addView(tag, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static int getMode(SearchActivity activity) {
        return activity.mode;
    }

    public static SearchActivity.SearchViews getSearchViews(SearchActivity activity) {
        return activity.searchViews;
    }

    public static SearchActivity.HistoryManager getHistoryManager(SearchActivity activity) {
        return activity.historyManager;
    }

    /** Reloads the history list of the mode. */
    public static void refreshHistory(SearchActivity activity) {
        // Reads every entry of the mode's table into the adapter that onCreate attached to the
        // history list.
        if (activity.mode == 1) {
            activity.searchViews.historyAdapter.setList(activity.historyManager.searchHistoryDao.getAll());
        } else {
            activity.searchViews.topicAdapter.setList(activity.historyManager.topicHistoryDao.getAll());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A missing extra defaults to 1, keyword mode; the mode stays fixed for the life of the
        // screen.
        mode = getIntent().getIntExtra("mode", 1);
        historyManager = new HistoryManager();
        final SearchHistoryHandler historyHandler = new SearchHistoryHandler(this);

        titleView = (SearchTitleView) findViewById(R.id.search_title_view);
        titleView.setSearchType(mode);
        titleView.setHistoryItemCallback(historyHandler);
        titleView.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(SearchActivity.this, searchViews.input.getText().toString(), 0);
            }
        });
        hotKeysLayout = (LinearLayout) findViewById(R.id.ll_hot_keys);

        searchViews = new SearchViews();
        // The field is the title view's own keyword edit, the one the search button reads.
        searchViews.input = titleView.keywordEdit;
        searchViews.historyAdapter = new SearchHistoryAdapter(titleView, this);
        searchViews.topicAdapter = new SearchTopicHistoryAdapter(titleView, this);
        searchViews.input.setOnEditorActionListener(new SearchInputEditorActionListener(this));

        ListView historyList = (ListView) findViewById(R.id.lv_search_history);
        // Only the mode's adapter is attached; the other one is still built and kept in
        // searchViews.
        historyList.setAdapter(mode == 1 ? searchViews.historyAdapter : searchViews.topicAdapter);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        // A long press deletes the entry.
        historyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item click listener does not also
                // run.
                historyHandler.onItemDelete(parent.getAdapter().getItem(position));
                return true;
            }
        });
        refreshHistory(this);

        // The cached hot keys show at once; the request redraws them with the server's.
        showHotKeys(this);
        new HotKeysRequest(this, null).start(Request.Method.GET);
        // Posted on the title view's queue 300 ms later, so it runs after onCreate has returned.
        titleView.postDelayed(new ShowKeyboardRunnable(titleView), 300L);
    }

    @Override
    public String getRefer() {
        return "psearch";
    }

    /**
     * The keyword and topic history tables.
     */
    public static class HistoryManager {
        public SearchHistoryDao searchHistoryDao = DaoManager.getDao(SearchHistoryDao.class);
        public SearchTopicHistoryDao topicHistoryDao = DaoManager.getDao(SearchTopicHistoryDao.class);

        /** Saves keyword as the newest entry of the keyword (mode 1) or topic history. */
        public void save(int mode, String keyword) {
            // Mode 1 writes a SearchHistory row; any other mode value writes a SearchTopicHistory
            // row.
            if (mode == 1) {
                searchHistoryDao.save(new SearchHistory(keyword));
            } else {
                topicHistoryDao.save(new SearchTopicHistory(keyword));
            }
        }
    }

    /**
     * The search field and the two history list adapters.
     */
    public static class SearchViews {
        public SearchHistoryAdapter historyAdapter;
        public SearchTopicHistoryAdapter topicAdapter;
        public EditText input;
    }
}
