/*
 * Search request for the all tab against the all endpoint, using the fragment's result list.
 * SearchRequest handles paging, topic filtering and the footer. This class sets the fragment's
 * page type before loading, logs an analytics event on full reloads and fills the tab's no-result
 * tip.
 */
package unnamed;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.fragments.SearchHomeFragment;

/**
 * One page of all results (videos and playlists) of the fragment's keyword; load type 2 starts
 * over, 3 appends the next page.
 */
public class SearchHomeRequest extends SearchRequest<SearchHomeFragment> {

    public SearchHomeRequest(SearchHomeFragment fragment, int loadType) {
        super(fragment, loadType, fragment.resultListView, "http://api.example/v4/search/all.json");
    }

    @Override
    protected void onPreExecute() {
        // The fragment's page type follows this load type before the shared pre-load steps run.
        SearchHomeFragment.setPageTypeOf(fragment, loadType);
        super.onPreExecute();
    }

    @Override
    void onLoaded(SearchContent content) {
        super.onLoaded(content);
        // Only a full reload (type 2) logs. Appended pages (3) and topic-filtered reloads (4) do
        // not. r is the number of raw cards in this page, or 0 when sr is null.
        if (loadType == 2) {
            Analytics.getInstance().event("sr", "k:" + fragment.searchActivity.getKeyword(),
                    "rseq:" + fragment.searchActivity.getReferSeq(),
                    "refer:" + fragment.getPageSource(),
                    "r:" + (content.sr == null ? 0 : content.sr.size()),
                    "from:" + fragment.searchActivity.getSearchFrom(),
                    "type:all");
        }
    }

    @Override
    void showNoResultTip() {
        SearchHomeFragment.showNoResultTipOf(fragment);
    }
}
