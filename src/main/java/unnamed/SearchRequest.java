package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.content.TopicContent;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

/**
 * One page of a search tab's results for the activity's keyword. Load type 2 starts over (and
 * resets the topic strips), 4 starts over filtered by the selected topic, 3 appends the next page;
 * the footer shows until the last page.
 */
public abstract class SearchRequest<F extends SearchBaseFragment> extends GsonRequestWrapper<SearchContent> {

    final F fragment;
    final int loadType;
    private final ScrollOverListView list;
    /** The tab's topic strip; null on the all tab, which has none. */
    private final FilterTopicHeaderView strip;
    private final String url;

    SearchRequest(F fragment, int loadType, ScrollOverListView list, String url) {
        this.fragment = fragment;
        this.loadType = loadType;
        this.list = list;
        // Every tab reads its topic from videoTopicHeaderView. SearchItemClickListener keeps both
        // strips on the same selection.
        this.strip = fragment.videoTopicHeaderView;
        this.url = url;
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        params.put("q", fragment.searchActivity.getKeyword());
        // A full reload drops the topic filter; the others keep the selected topic.
        Topic topic = strip == null || loadType == 2 ? null : strip.getSelectedTopic();
        // The all topic sends no cid, the same as having no topic.
        if (topic != null && !TopicContent.ALL_TOPIC_CID.equals(topic.cid)) {
            params.put("cid", topic.cid);
        }
        // An append continues from the last reply's last_pos. With no earlier reply it sends no
        // start.
        if (loadType == 3 && fragment.searchContent != null) {
            params.put("start", fragment.searchContent.last_pos);
        }
        params.put("size", 10);
        return UrlBuilder.build(params.getParams(), url);
    }

    @Override
    protected void onPreExecute() {
        fragment.loadType = loadType;
        if (loadType != 3) {
            list.setHideFooter();
            // The loading state shows only over an empty list.
            if (fragment.resultAdapter.getCount() == 0) {
                fragment.loadStatusView.setStatus(0, fragment.getPageSource());
            }
        }
    }

    @Override
    protected void onSuccess(SearchContent content) {
        // Stored before onLoaded, so onLoaded and the next append read this reply.
        fragment.searchContent = content;
        onLoaded(content);
        // The recommended keys are cleared on reloads and kept on appends.
        if (loadType != 3) {
            fragment.recommonKeyView.setKeys(null);
        }
        if (loadType == 2 && strip != null) {
            // Topics are reset only on a full reload. A filtered reload keeps the strip and its
            // selection.
            fragment.setTopics(content.getFilterTopicList());
        }
        // Added after onLoaded, which on a reload empties the adapter, so a reload replaces the
        // rows and an append adds to them.
        fragment.resultAdapter.addCards(content.sr);
        fragment.resultAdapter.notifyDataSetChanged();
        // The footer, which asks for more when reached, shows until last_pos is "-1".
        if ("-1".equals(content.last_pos) || CommonUtil.isEmpty(content.sr)) {
            list.setHideFooter();
        } else {
            list.setShowFooter();
        }
        // Checked after the cards are added, so the empty status shows only when a reload brought
        // nothing.
        if (loadType != 3 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(1, fragment.getPageSource());
            showNoResultTip();
        }
    }

    /**
     * The answer arrived: ends the list's loading, empties it on a reload and stores the topics
     * (first, as the topic strips are looked up among them).
     */
    void onLoaded(SearchContent content) {
        stopLoading();
        if (loadType != 3) {
            fragment.loadStatusView.setStatus(3, fragment.getPageSource());
            fragment.resultAdapter.clear();
        }
        TopicSaver.save(content.topics, false);
    }

    /** Fills the empty tab's status text. */
    abstract void showNoResultTip();

    private void stopLoading() {
        fragment.setRefreshing(false);
        list.stopRefresh();
        list.stopLoadMore();
    }

    @Override
    protected void onError(int errorCode, VolleyError error) {
        stopLoading();
        // On appends or a non-empty list the rows stay, and the status is not touched.
        if (loadType != 3 && fragment.resultAdapter.getCount() == 0) {
            fragment.loadStatusView.setStatus(NetworkUtil.isConnected(fragment.searchActivity) ? 4 : 2, fragment.getPageSource());
        }
    }

    @Override
    protected void onAuthFailure(int errorCode) {
        // Auth failures are handled as errors with no VolleyError.
        onError(errorCode, null);
    }
}
