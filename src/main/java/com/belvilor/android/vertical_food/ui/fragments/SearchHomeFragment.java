/*
 * Shows the "all" search tab in a ScrollOverListView with a SearchResultAdapter under page source
 * "psresult_all", loaded through SearchHomeRequest. Its own onCreateView, refresh, load-more,
 * reload and error callbacks act on resultListView instead of the inherited listView. referSeq
 * starts from the "rseq" argument and is replaced from the activity on each onFragmentShow.
 * No-result tips use the "视频" label, and feedback falls under type 3 through the base class's
 * instanceof check.
 */
package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.extendviews.SearchRecommonKeyView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import unnamed.LoadErrorListener;
import unnamed.PullDownListener;
import unnamed.SearchHomeRequest;
import unnamed.SearchResultAdapter;

/**
 * Uses its own ScrollOverListView, resultListView, with no topic headers, so it overrides onCreateView
 * to skip the base listener setup, which needs the topic headers.
 */
public class SearchHomeFragment extends SearchBaseFragment implements PullDownListener, LoadErrorListener {

    public ScrollOverListView resultListView;

    /**
     * Stored through setPageType or the static helper and returned by getPageType; this class does
     * not read it otherwise.
     */
    private int pageType;
    public long referSeq;

    /**
     * Static setter that returns the value it stores.
     */
    public static int setPageTypeOf(SearchHomeFragment fragment, int pageType) {
        fragment.pageType = pageType;
        return pageType;
    }

    public static void showNoResultTipOf(SearchHomeFragment fragment) {
        fragment.showNoResultTip();
    }

    public static SearchHomeFragment newInstance(long rseq) {
        SearchHomeFragment fragment = new SearchHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("rseq", rseq);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.referSeq = getArguments().getLong("rseq");
    }

    @Override
    public void onFragmentShow() {
        // Each time the tab shows, it takes the activity's current rseq, runs the base ad refresh,
        // then logs a page start with this tab's source.
        super.onFragmentShow();
        if (searchActivity != null) {
            this.referSeq = searchActivity.getReferSeq();
        }
        refreshAdData();
        Analytics.getInstance().onPageStart("refer:" + getPageSource(), "rseq:" + referSeq);
    }


    @Override
    public String getPageSource() {
        return "psresult_all";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            createView(inflater);
            bindResultListeners();
            loadData(2);
        }

        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    @Override
    protected void createView(LayoutInflater inflater) {
        // Builds only the result list, status view and key view; the inherited listView and topic
        // headers stay unset in this tab.
        rootView = inflater.inflate(R.layout.layer_search_result_playlist, null);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.lsv_context);
        resultListView = (ScrollOverListView) rootView.findViewById(R.id.v_search_list);
        recommonKeyView = (SearchRecommonKeyView) rootView.findViewById(R.id.search_key_view);
        // The adapter and its refer both use "psresult_all", matching getPageSource.
        resultAdapter = new SearchResultAdapter(searchActivity, getPageSource(), this);
        resultAdapter.setRefer(getPageSource());
        resultListView.setShowHeader();
        resultListView.setAdapter(resultAdapter);
    }

    public void bindResultListeners() {
        resultListView.setOnPullDownListener(this);
        loadStatusView.setLoadErrorListener(this);
        // Unlike the base bindListeners, this has no null check, so the layout must contain
        // search_key_view.
        recommonKeyView.setOnRecommonKeyClickListener(this);
    }

    @Override
    public void loadData(final int loadType) {
        // Every load, whatever its type, goes through SearchHomeRequest parsed as SearchContent.
        new SearchHomeRequest(this, loadType).start(SearchContent.class);
    }

    /**
     * A non-empty adapter is needed before notifying, so an empty result list is left as is.
     */
    public void notifyResultChanged() {
        if (rootView != null) {
            if (resultAdapter != null && resultAdapter.getCount() > 0) {
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Marks the search origin as 5 on the activity, then reloads with type 2. Unlike the base,
        // it sets no pending type and scrolls no topic strip.
        searchActivity.setSearchFrom(5);
        this.loadData(2);

    }

    @Override
    public void onLoadMore() {
        // Requests the next page directly, without the base class's item count and last_pos
        // checks.
        this.loadData(LOAD_TYPE_MORE);
    }

    @Override
    public void onReload() {
        // Reloads with type 2 regardless of the stored loadType.
        loadData(2);
    }

    @Override
    public void onLoadErrorAction() {
        super.onLoadErrorAction();
    }

    private void showNoResultTip() {
        // Runs only when the status view reports status 1. It fills the feedback prompt with the
        // keyword and the "视频" label, then shows corrections if the response has any.
        if (searchActivity == null || loadStatusView == null || loadStatusView.status != 1) {
            return;
        }
        loadStatusView.setLoadStatusTv(String.format(searchActivity.getString(R.string.has_no_search_result_feedback), searchActivity.getKeyword(), "视频"), "提交");
        if (searchContent != null && !CommonUtil.isEmpty(searchContent.corrects)) {
            showCorrects(searchContent.corrects);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

}
