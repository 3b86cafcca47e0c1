package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.content.TopicContent;
import com.belvilor.android.vertical_food.ui.fragments.SearchPlayListFragment;

/**
 * One page of the playlist results of the fragment's keyword; load types as in SearchVideoRequest.
 */
public class SearchPlayListRequest extends GsonRequestWrapper {

    final SearchPlayListFragment fragment;
    private final int loadType;

    public SearchPlayListRequest(SearchPlayListFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        params.put("q", fragment.searchActivity.getKeyword());
        // A full reload drops the topic filter; the others keep the selected topic.
        Topic topic = fragment.videoTopicHeaderView.getSelectedTopic();
        if (loadType != 2 && topic != null && !TopicContent.ALL_TOPIC_CID.equals(topic.cid)) {
            params.put("cid", topic.cid);
        }
        if (loadType == 3 && fragment.searchContent != null) {
            params.put("start", fragment.searchContent.last_pos);
        }
        params.put("size", 10);
        return UrlBuilder.build(params.getParams(), "http://api.example/v4/search/qudans.json");
    }

    @Override
    protected void onPreExecute() {
        fragment.loadType = loadType;
        if (loadType != 3 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(0, fragment.getPageSource());
        }
    }

    @Override
    protected void onSuccess(Object response) {
        SearchContent content = (SearchContent) response;
        fragment.searchContent = content;
        // Resets the list for types 2 and 4 and stores the topics.
        SearchPlayListFragment.onLoadFinishedOf(fragment);
        if (loadType == 2 || loadType == 4) {
            if (fragment.recommonKeyView != null) {
                fragment.recommonKeyView.setKeys(null);
            }
        }
        if (loadType == 2) {
            fragment.setTopics(content.getFilterTopicList());
        }
        fragment.resultAdapter.addCards(content.sr);
        fragment.resultAdapter.notifyDataSetChanged();
        // The footer, which asks for more when reached, shows until last_pos is "-1".
        if ("-1".equals(content.last_pos)) {
            fragment.listView.setHideFooter();
        } else {
            fragment.listView.setShowFooter();
        }
        if (loadType != 3 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(1, fragment.getPageSource());
            SearchPlayListFragment.showNoResultTipOf(fragment);
        }
    }

    @Override
    protected void onError(int errorCode, VolleyError error) {
        fragment.setRefreshing(false);
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
        if (loadType != 3 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(NetworkUtil.isConnected(fragment.searchActivity) ? 4 : 2, fragment.getPageSource());
        }
    }

    @Override
    protected void onAuthFailure(int errorCode) {
        onError(errorCode, null);
    }
}
