package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.fragments.SearchHomeFragment;

/**
 * One page of all results (videos and playlists) of the fragment's keyword. Load type 2 starts
 * over, 3 appends the next page; the footer is hidden at the last page.
 */
public class SearchHomeRequest extends GsonRequestWrapper {

    final SearchHomeFragment fragment;
    private final int loadType;

    public SearchHomeRequest(SearchHomeFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        params.put("q", fragment.searchActivity.getKeyword());
        if (loadType == 3 && fragment.searchContent != null) {
            params.put("start", fragment.searchContent.last_pos);
        }
        params.put("size", 10);
        return UrlBuilder.build(params.getParams(), "http://api.example/v4/search/all.json");
    }

    @Override
    protected void onPreExecute() {
        SearchHomeFragment.setPageTypeOf(fragment, loadType);
        if (loadType == 2) {
            fragment.listView2.setHideFooter();
            if (fragment.resultAdapter.getCount() == 0) {
                fragment.loadStatusView.setStatus(0, fragment.getPageSource());
            }
        }
    }

    @Override
    protected void onSuccess(Object response) {
        SearchContent content = (SearchContent) response;
        fragment.searchContent = content;
        fragment.setRefreshing(false);
        fragment.listView2.stopRefresh();
        fragment.listView2.stopLoadMore();
        if (loadType == 2) {
            fragment.loadStatusView.setStatus(3, fragment.getPageSource());
            fragment.resultAdapter.clear();
            fragment.recommonKeyView.setKeys(null);
            Analytics.getInstance().event("sr", "k:" + fragment.searchActivity.getKeyword(),
                    "rseq:" + fragment.searchActivity.getReferSeq(),
                    "refer:" + fragment.getPageSource(),
                    "r:" + (content.sr == null ? 0 : content.sr.size()),
                    "from:" + fragment.searchActivity.getSearchFrom(),
                    "type:all");
        }
        if (!CommonUtil.isEmpty(content.topics)) {
            TopicSaver.save(content.topics, false);
        }
        fragment.resultAdapter.addCards(content.sr);
        fragment.resultAdapter.notifyDataSetChanged();
        // More pages follow until last_pos is "-1".
        if ("-1".equals(content.last_pos) || CommonUtil.isEmpty(content.sr)) {
            fragment.listView2.setHideFooter();
        } else {
            fragment.listView2.setShowFooter();
        }
        if (loadType == 2 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(1, fragment.getPageSource());
            SearchHomeFragment.showNoResultTipOf(fragment);
        }
    }

    @Override
    protected void onError(int errorCode, VolleyError error) {
        fragment.setRefreshing(false);
        fragment.listView2.stopRefresh();
        fragment.listView2.stopLoadMore();
        if (loadType == 2 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(NetworkUtil.isConnected(fragment.searchActivity) ? 4 : 2, fragment.getPageSource());
        }
    }

    @Override
    protected void onAuthFailure(int errorCode) {
        onError(errorCode, null);
    }
}
