/*
 * Shows the video search tab under page source "psresult_v", loaded through SearchVideoRequest. It
 * builds the same list, paired topic headers and adapter as the playlist tab. On each show it
 * refreshes referSeq from the activity, runs the base ad refresh and logs a page start. No-result
 * tips use the "视频" label, and feedback falls under type 3 through the base class's instanceof
 * check.
 */
package com.belvilor.android.vertical_food.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.extendviews.SearchRecommonKeyView;
import com.belvilor.android.vertical_food.ui.widget.QuickReturnListView;

import unnamed.SearchResultAdapter;
import unnamed.SearchVideoRequest;

public class SearchVideoFragment extends SearchBaseFragment {

    private long referSeq;

    /**
     * Static bridge that lets outside code run the private showNoResultTip.
     */
    public static void showNoResultTipOf(SearchVideoFragment fragment) {
        fragment.showNoResultTip();
    }

    public static SearchVideoFragment newInstance(long rseq) {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("rseq", rseq);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial rseq comes from the arguments set by newInstance.
        this.referSeq = getArguments().getLong("rseq");
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (searchActivity != null) {
            this.referSeq = searchActivity.getReferSeq();
        }
        refreshAdData();
        Analytics.getInstance().onPageStart("refer:" + getPageSource(), "rseq:" + referSeq);
    }

    @Override
    protected void createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.layer_search_result_video, null);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.lsv_context);
        listView = (QuickReturnListView) rootView.findViewById(R.id.v_search_list);
        recommonKeyView = (SearchRecommonKeyView) rootView.findViewById(R.id.search_key_view);
        resultAdapter = new SearchResultAdapter(searchActivity, getPageSource(), this);

        // The in-list header and the layout's fth_view header are both passed to setCoverLayView
        // after the adapter is set.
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
        // Every load type goes through SearchVideoRequest parsed as SearchContent.
        new SearchVideoRequest(this, loadType).start(SearchContent.class);
    }

    @Override
    public String getPageSource() {
        return "psresult_v";
    }

    private void showNoResultTip() {
        // Runs only at status 1. It formats the feedback prompt with the keyword and "视频", then
        // shows corrections when present.
        if (searchActivity == null || loadStatusView == null || loadStatusView.status != 1) {
            return;
        }
        loadStatusView.setLoadStatusTv(String.format(searchActivity.getString(R.string.has_no_search_result_feedback), searchActivity.getKeyword(), "视频"), "提交");
        if (null != searchContent && !CommonUtil.isEmpty(searchContent.corrects)) {
            showCorrects(searchContent.corrects);
        }
    }
}
