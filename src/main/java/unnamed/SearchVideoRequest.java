package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.content.TopicContent;
import com.belvilor.android.vertical_food.ui.fragments.SearchVideoFragment;

/**
 * One page of the video results of the fragment's keyword. Load type 2 starts over (and resets the
 * topic strips), 4 starts over filtered by the selected topic, 3 appends the next page.
 */
public class SearchVideoRequest extends GsonRequestWrapper {

    final SearchVideoFragment fragment;
    private final int loadType;

    public SearchVideoRequest(SearchVideoFragment fragment, int loadType) {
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
        return UrlBuilder.build(params.getParams(), "http://api.example/v4/search/videos.json");
    }

    @Override
    protected void onPreExecute() {
        fragment.loadType = loadType;
        // The loading state shows only over an empty list.
        if (loadType != 3 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(0, fragment.getPageSource());
        }
    }

    @Override
    protected void onSuccess(Object response) {
        SearchContent content = (SearchContent) response;
        fragment.searchContent = content;
        fragment.setRefreshing(false);
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
        if (loadType == 2 || loadType == 4) {
            fragment.loadStatusView.setStatus(3, fragment.getPageSource());
            fragment.resultAdapter.clear();
            if (fragment.recommonKeyView != null) {
                fragment.recommonKeyView.setKeys(null);
            }
        }
        if (loadType == 2) {
            // Topics are stored first: the topic tabs are looked up among them.
            if (!CommonUtil.isEmpty(content.topics)) {
                TopicSaver.save(content.topics, false);
            }
            fragment.setTopics(content.getFilterTopicList());
            Analytics.getInstance().event("sr", "k:" + fragment.searchActivity.getKeyword(),
                    "rseq:" + fragment.searchActivity.getReferSeq(),
                    "refer:" + fragment.getPageSource(),
                    "r:" + (content.sr == null ? 0 : content.sr.size()),
                    "type:v");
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
            SearchVideoFragment.showNoResultTipOf(fragment);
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
