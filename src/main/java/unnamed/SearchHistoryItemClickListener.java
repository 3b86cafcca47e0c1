/*
 * History list click handler for the search activity that runs a search for the clicked entry's
 * keyword. In search mode 1 the entry comes from the keyword history adapter, otherwise from the
 * topic history adapter, and both searches pass 1 as the second argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.vertical_food.ui.SearchActivity;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SearchActivity.getMode(activity) == 1) {
            SearchHistory searchHistory = SearchActivity.getSearchViews(activity).historyAdapter.getHistory(position);
            // A null entry for this position ends the click without a search.
            if (searchHistory == null) {
                return;
            }
            SearchActivity.doSearch(activity,searchHistory.keyword, 1);
        } else {
            SearchTopicHistory history = SearchActivity.getSearchViews(activity).topicAdapter.getTopicHistory(position);
            if (history == null) {
                return;
            }
            SearchActivity.doSearch(activity,history.keyword, 1);
        }
    }
}
