/*
 * Builds a search bar from a layout: a keyword field, a clear button, a search button and, below
 * them, a list of suggestions. Typing is handled by a SearchTextWatcher. The static helpers let
 * such outside classes read the private state and call showSuggestion. showSuggestion filters the
 * saved keyword or topic history by the typed text, shows the list only when something matched,
 * and then starts a SearchSuggestionRequest for the server's suggestions. setKeyword clears
 * suggestEnabled before it writes the field.
 */
package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.SearchHistoryDao;
import com.belvilor.android.framework.store.dao.SearchTopicHistoryDao;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.vertical_food.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HistoryItemCallback;
import unnamed.SearchFocusRunnable;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchSuggestionRequest;
import unnamed.SearchTextWatcher;
import unnamed.SearchTopicHistoryAdapter;

/**
 * Search bar: the keyword field, a clear view, a search button and, under them, the suggestion
 * panel (matching local history first, then the server's suggestions).
 */
public class SearchTitleView extends FrameLayout {

    /**
     * Typed as View but used as a ListView: init, setSearchType and showSuggestion all cast it.
     */
    public View suggestLayout;
    /**
     * Both adapters exist at the same time; setSearchType decides which one the list shows.
     */
    public SearchHistoryAdapter historyAdapter;
    public SearchTopicHistoryAdapter topicHistoryAdapter;
    public EditText keywordEdit;
    public boolean hasOptionView;
    public View optionView;
    public View searchButton;

    private View clearView;
    /** 1 suggests keyword history, any other value topic history. */
    private int searchType = 1;
    /**
     * True from a showSuggestion call with non-blank text until the next hideSuggestion.
     */
    private boolean suggestShowing;
    /**
     * setKeyword clears this flag, and only setSuggestEnabled sets it back to true.
     */
    private boolean suggestEnabled = true;
    /**
     * Null until setHistoryItemCallback is called, so it must be set before rows can be tapped.
     */
    private HistoryItemCallback itemCallback;

    public static int getSearchType(SearchTitleView view) {
        return view.searchType;
    }

    public static boolean isSuggestShowing(SearchTitleView view) {
        return view.suggestShowing;
    }

    public static View getClearView(SearchTitleView view) {
        return view.clearView;
    }

    public static boolean isSuggestEnabled(SearchTitleView view) {
        return view.suggestEnabled;
    }

    /**
     * Lets outside classes trigger the private showSuggestion.
     */
    public static void requestSuggestion(SearchTitleView view, String text) {
        view.showSuggestion(text);
    }

    public static void setSuggestEnabled(SearchTitleView view, boolean enabled) {
        view.suggestEnabled = enabled;
    }

    public SearchTitleView(Context context) {
        super(context);
        init();
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_title, this);
        keywordEdit = (EditText) findViewById(R.id.et_search_keyword);
        clearView = findViewById(R.id.tv_search_clear);
        searchButton = findViewById(R.id.tv_search_button);
        // The list starts with the keyword-history adapter, which matches the default searchType
        // of 1.
        suggestLayout = findViewById(R.id.lv_search_suggest);
        historyAdapter = new SearchHistoryAdapter(this, getContext());
        topicHistoryAdapter = new SearchTopicHistoryAdapter(this, getContext());
        ((ListView) suggestLayout).setAdapter(historyAdapter);
        ((ListView) suggestLayout).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter is current, so it is a SearchHistory or a
                // SearchTopicHistory depending on searchType.
                itemCallback.onItemClick(position, parent.getAdapter().getItem(position));
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing through setText reaches the text watcher in the same way that typing
                // does.
                keywordEdit.setText("");
            }
        });
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Posted, so the runnable runs later on the UI thread rather than inside the constructor.
        post(new SearchFocusRunnable(this));
    }

    /** Picks keyword (1) or topic (other) suggestions. */
    public void setSearchType(int searchType) {
        // Switching the type does not filter again; the next showSuggestion call fills the adapter
        // just chosen.
        this.searchType = searchType;
        ((ListView) suggestLayout).setAdapter(searchType == 1 ? historyAdapter : topicHistoryAdapter);
    }

    /** Receives taps on suggestion rows. */
    public void setHistoryItemCallback(HistoryItemCallback callback) {
        this.itemCallback = callback;
    }

    /** Sets the field's text without asking for suggestions. */
    public void setKeyword(String keyword) {
        // The flag is cleared before setText, because setText calls the text watcher
        // synchronously.
        suggestEnabled = false;
        keywordEdit.setText(keyword);
        // Moves the caret to the end of the new text.
        keywordEdit.setSelection(keywordEdit.getText().length());
    }

    public void hideSuggestion() {
        suggestShowing = false;
        suggestLayout.setVisibility(View.GONE);
    }

    private void showSuggestion(String text) {
        // The query is trimmed here and lowercased only for matching. For example, "  Cake "
        // becomes "Cake", and "cake" then matches a saved "Cheesecake".
        String query = text.trim();
        String lowerQuery = query.toLowerCase();
        // Blank or whitespace-only text hides the list and sends no request.
        if (query.length() == 0) {
            hideSuggestion();
            return;
        }
        suggestShowing = true;
        // The history entries holding the typed text (in any case) come first; the request merges the server's
        // suggestions after them.
        if (searchType == 1) {
            List<SearchHistory> matches = new ArrayList<SearchHistory>();
            // Reads every saved entry on each call and keeps those whose keyword contains the
            // query, in the order getAll returns them.
            for (SearchHistory history : DaoManager.getDao(SearchHistoryDao.class).getAll()) {
                if (history.keyword.toLowerCase().contains(lowerQuery)) {
                    matches.add(history);
                }
            }
            historyAdapter.setList(matches);
        } else {
            List<SearchTopicHistory> matches = new ArrayList<SearchTopicHistory>();
            for (SearchTopicHistory history : DaoManager.getDao(SearchTopicHistoryDao.class).getAll()) {
                if (history.keyword.toLowerCase().contains(lowerQuery)) {
                    matches.add(history);
                }
            }
            topicHistoryAdapter.setList(matches);
        }
        // The list is visible only if local history matched; with no match it stays GONE at this
        // point.
        suggestLayout.setVisibility(((ListView) suggestLayout).getAdapter().isEmpty() ? View.GONE : View.VISIBLE);
        // The request gets the trimmed query in its original case, not the lowercased copy.
        SearchSuggestionRequest request = new SearchSuggestionRequest(this, new SearchFocusRunnable(this));
        request.setQuery(query);
        request.start(Request.Method.GET);
    }
}
