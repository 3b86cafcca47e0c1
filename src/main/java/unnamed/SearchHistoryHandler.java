package unnamed;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.vertical_food.ui.SearchActivity;

/**
 * Routes clicks and deletions from the search history list; both plain keyword entries and topic
 * entries are handled, and any other item type is ignored.
 */
public class SearchHistoryHandler implements HistoryItemCallback {
    public SearchHistoryHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object request) {
      if(request instanceof SearchHistory) {
    	  // Both history kinds start the same search with the stored keyword and mode 1.
    	  SearchActivity.startSearch(activity, ((SearchHistory)request).keyword, 1);
      } else if(request instanceof SearchTopicHistory) {
    	  SearchActivity.startSearch(activity, ((SearchTopicHistory)request).keyword, 1);
      }
    }

    @Override
    public void onItemDelete(Object request) {
        // Each history kind is deleted through its own dao, and the list is refreshed only after a
        // delete has happened.
        if(request instanceof SearchHistory) {
        	SearchActivity.getHistoryManager(activity).searchHistoryDao.delete((SearchHistory)request);
        	SearchActivity.refreshHistory(activity);
        } else if(request instanceof SearchTopicHistory) {
        	SearchActivity.getHistoryManager(activity).topicHistoryDao.delete((SearchTopicHistory)request);
        	SearchActivity.refreshHistory(activity);
        }
    }

    private final SearchActivity activity;
}
