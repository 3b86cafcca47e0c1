/*
 * Handles the search button on the search result screen. When page 0 is showing, it first has the
 * SearchHomeFragment there bind its result listeners, then starts the activity's search.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.SearchResultActivity;
import com.belvilor.android.vertical_food.ui.fragments.SearchHomeFragment;

public class SearchButtonClickListener implements View.OnClickListener {

    public SearchButtonClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes fragment 0 is a SearchHomeFragment.
        if (SearchResultActivity.getViewPager(activity).getCurrentItem() == 0) {
            ((SearchHomeFragment) SearchResultActivity.getFragments(activity)[0])
                    .bindResultListeners();
        }
        activity.onSearchClick();
    }

    private final SearchResultActivity activity;

}
