/*
 * Shows the playlist search tab under page source "psresult_pl", loaded through
 * SearchPlayListRequest. Its list holds a topic header, and a second header from the layout is
 * paired with it through setCoverLayView. onLoadFinished resets the refresh state and spinners,
 * logs an "sr" event for type 2 loads and saves any topics in the response. onFragmentShow logs
 * the page start with a one-shot searchSource taken from the application object.
 */
package com.belvilor.android.vertical_food.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.WaquApplication;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.extendviews.SearchRecommonKeyView;
import com.belvilor.android.vertical_food.ui.widget.QuickReturnListView;

import unnamed.SearchPlayListRequest;
import unnamed.SearchResultAdapter;
import unnamed.TopicSaver;

public class SearchPlayListFragment extends SearchBaseFragment {

    /**
     * Taken from the "rseq" argument in onCreate, then replaced by the activity's value on each
     * show.
     */
    private long referSeq;

    /**
     * Static bridges that let code outside the class run the private onLoadFinished and
     * showNoResultTip.
     */
    public static void onLoadFinishedOf(SearchPlayListFragment fragment) {
        fragment.onLoadFinished();
    }

    public static void showNoResultTipOf(SearchPlayListFragment fragment) {
        fragment.showNoResultTip();
    }

    public static SearchPlayListFragment newInstance(long rseq) {
        SearchPlayListFragment fragment = new SearchPlayListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("rseq", rseq);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.referSeq = getArguments().getLong("rseq");
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (searchActivity != null) {
            this.referSeq = searchActivity.getReferSeq();
        }
        refreshAdData();
        // searchSource is logged as "" when null, then cleared, so only the first show after it is
        // set reports it.
        Analytics.getInstance().onPageStart(
                "refer:" + getPageSource(),
                "rseq:" + referSeq,
                "source:" + (WaquApplication.getInstance().searchSource == null ? "" : WaquApplication.getInstance().searchSource));
        WaquApplication.getInstance().searchSource = null;
    }

    @Override
    public String getPageSource() {
        return "psresult_pl";
    }

    @Override
    protected void createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.layer_search_result_video, null);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.lsv_context);
        listView = (QuickReturnListView) rootView.findViewById(R.id.v_search_list);
        recommonKeyView = (SearchRecommonKeyView) rootView.findViewById(R.id.search_key_view);
        resultAdapter = new SearchResultAdapter(searchActivity, getPageSource(), this);

        // One header scrolls inside the list, and fth_view from the layout is the second;
        // setCoverLayView receives both.
        videoTopicHeaderView = new FilterTopicHeaderView(searchActivity);
        listView.addHeaderView(videoTopicHeaderView);
        listView.setShowHeader();

        playlistTopicHeaderView = (FilterTopicHeaderView) rootView.findViewById(R.id.fth_view);


        listView.setAdapter(resultAdapter);
        resultAdapter.setRefer(getPageSource());
        listView.setCoverLayView(videoTopicHeaderView, playlistTopicHeaderView);
    }

    @Override
    public void loadData(final int loadType) {
        new SearchPlayListRequest(this, loadType).start(SearchContent.class);
    }

    /**
     * Clears isRefreshing, so the next refreshAdData takes the notify branch, and ends both
     * refresh and load-more spinners.
     */
    private void onLoadFinished() {
        isRefreshing = false;
        listView.refreshComplete();
        listView.loadMoreComplete();
        // For type 2 and LOAD_TYPE_FILTER, it sets status 3 with this page source, then empties
        // the adapter and notifies the list.
        if (loadType == 2 || loadType == LOAD_TYPE_FILTER) {
            loadStatusView.setStatus(3, getPageSource());
            if (resultAdapter != null) {
                resultAdapter.clear();
                resultAdapter.notifyDataSetChanged();
            }
        }

        // The "r:" field is the size of sr, or 0 when sr is null, for example "r:0" with
        // "type:pl".
        if (searchContent != null && loadType == 2) {
            Analytics.getInstance().event("sr", "k:" + searchActivity.getKeyword(),
                    "rseq:" + searchActivity.getReferSeq(),
                    "refer:" + getPageSource(),
                    "r:" + (null == searchContent.sr ? 0 : searchContent.sr.size()),
                    "type:pl");
        }

        if (searchContent != null && !CommonUtil.isEmpty(searchContent.topics)) {
            // Topics are passed to TopicSaver with the flag false, only when the response carries
            // a non-empty list.
            TopicSaver.save(searchContent.topics, false);
        }
    }

    private void showNoResultTip() {
        // Runs only at status 1 and uses the "趣单" label; the base sends type 4 feedback for this
        // tab.
        if (searchActivity == null || loadStatusView == null || loadStatusView.status != 1) {
            return;
        }
        loadStatusView.setLoadStatusTv(String.format(searchActivity.getString(R.string.has_no_search_result_feedback), searchActivity.getKeyword(), "趣单"), "提交");
        if (searchContent != null && !CommonUtil.isEmpty(searchContent.corrects)) {
            showCorrects(searchContent.corrects);
        }
    }
}
