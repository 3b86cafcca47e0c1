package unnamed;

import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.fragments.SearchPlayListFragment;

/**
 * One page of the playlist results of the fragment's keyword.
 */
public class SearchPlayListRequest extends SearchRequest<SearchPlayListFragment> {

    public SearchPlayListRequest(SearchPlayListFragment fragment, int loadType) {
        super(fragment, loadType, fragment.listView, "http://api.example/v4/search/qudans.json");
    }

    /** The fragment ends the loading, resets the list, logs the search and stores the topics. */
    @Override
    void onLoaded(SearchContent content) {
        // super.onLoaded is skipped, so stopping, status 3 and the adapter clear happen only as
        // the fragment does them.
        SearchPlayListFragment.onLoadFinishedOf(fragment);
    }

    @Override
    void showNoResultTip() {
        SearchPlayListFragment.showNoResultTipOf(fragment);
    }
}
