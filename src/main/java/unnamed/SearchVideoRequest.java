/*
 * Search request for the video tab against the videos endpoint, using the fragment's list view.
 * The shared SearchRequest flow handles paging and the footer. This class adds the tab's no-result
 * tip and an analytics event on full reloads.
 */
package unnamed;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.fragments.SearchVideoFragment;

/**
 * One page of the video results of the fragment's keyword.
 */
public class SearchVideoRequest extends SearchRequest<SearchVideoFragment> {

    public SearchVideoRequest(SearchVideoFragment fragment, int loadType) {
        super(fragment, loadType, fragment.listView, "http://api.example/v4/search/videos.json");
    }

    @Override
    void onLoaded(SearchContent content) {
        super.onLoaded(content);
        // The event is logged only on a full reload (type 2), after the shared onLoaded has
        // cleared the list. Unlike the all tab, it has no from field and uses type v.
        if (loadType == 2) {
            Analytics.getInstance().event("sr", "k:" + fragment.searchActivity.getKeyword(),
                    "rseq:" + fragment.searchActivity.getReferSeq(),
                    "refer:" + fragment.getPageSource(),
                    "r:" + (content.sr == null ? 0 : content.sr.size()),
                    "type:v");
        }
    }

    @Override
    void showNoResultTip() {
        SearchVideoFragment.showNoResultTipOf(fragment);
    }
}
