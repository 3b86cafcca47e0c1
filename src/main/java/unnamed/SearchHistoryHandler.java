/*
 * Routes taps and deletes from the search history list to the search activity, telling keyword
 * history from topic history by runtime type. A tap starts a search with the entry's keyword and
 * mode 1. A delete removes the entry through the matching DAO of the history manager and refreshes
 * the list.
 */
package unnamed;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.vertical_food.ui.SearchActivity;

public class SearchHistoryHandler implements HistoryItemCallback {
    public SearchHistoryHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
      // Items of any other type are ignored in both callbacks.
      if(item instanceof SearchHistory) {
    	  SearchActivity.startSearch(activity, ((SearchHistory)item).keyword, 1);
      } else if(item instanceof SearchTopicHistory) {
    	  SearchActivity.startSearch(activity, ((SearchTopicHistory)item).keyword, 1);
      }
    }

    @Override
    public void onItemDelete(Object item) {
        if(item instanceof SearchHistory) {
        	SearchActivity.getHistoryManager(activity).searchHistoryDao.delete((SearchHistory)item);
        	SearchActivity.refreshHistory(activity);
        } else if(item instanceof SearchTopicHistory) {
        	SearchActivity.getHistoryManager(activity).topicHistoryDao.delete((SearchTopicHistory)item);
        	SearchActivity.refreshHistory(activity);
        }
    }

    private final SearchActivity activity;
}
