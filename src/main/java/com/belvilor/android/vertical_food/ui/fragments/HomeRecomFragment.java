package com.belvilor.android.vertical_food.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.QuickReturnListView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedCardAdapter;
import unnamed.HomeAdapterRefreshRunnable;
import unnamed.HomeRecomRequest;
import unnamed.LoadErrorListener;
import unnamed.PullDownListener;

/**
 * The recommendation feed ("phome"): home.json cards, reloaded on create and on a pull, more at the
 * end. With the topic filter on, the feed is that of the topic chosen in the filter strip.
 */
public class HomeRecomFragment extends BaseTopicFilterFragment implements PullDownListener, LoadErrorListener {
	private static final String ARG_TOPIC_FILTER = "topic_filter";

	public boolean isLoading;
	/** Items the page inserted into the list (none); HomeRecomRequest passes its size as the insert offset. */
	public List<Object> insertedList = new ArrayList<Object>();
	private CardContent cardContent;
	private FeedCardAdapter adapter;
	private QuickReturnListView listView;
	private LoadStatusView loadingView;

	/** A feed, filtered by topic when topicFilter. */
	public static HomeRecomFragment newInstance(boolean topicFilter) {
		HomeRecomFragment fragment = new HomeRecomFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_TOPIC_FILTER, topicFilter);
		fragment.setArguments(args);
		return fragment;
	}

	public static CardContent getCardContent(HomeRecomFragment fragment) {
		return fragment.cardContent;
	}

	public static void setCardContent(HomeRecomFragment fragment, CardContent content) {
		fragment.cardContent = content;
	}

	public static FeedCardAdapter getAdapter(HomeRecomFragment fragment) {
		return fragment.adapter;
	}

	public static LoadStatusView getLoadingView(HomeRecomFragment fragment) {
		return fragment.loadingView;
	}

	public static ScrollOverListView getListView(HomeRecomFragment fragment) {
		return fragment.listView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_home_recom, container, false);
		listView = (QuickReturnListView) root.findViewById(R.id.home_list);
		loadingView = (LoadStatusView) root.findViewById(R.id.lsv_context);
		adapter = new FeedCardAdapter(getActivity(), "phome");
		// Needs newInstance; without arguments getArguments is null and this throws.
		if (getArguments().getBoolean(ARG_TOPIC_FILTER)) {
			// Must come before setAdapter, since headers are added here. With saved topics, this
			// already chooses the first one and loads it through onTopicChosen, so topic is set
			// below and the feed is not loaded twice.
			initFilter(listView, root);
		}
		listView.setAdapter(adapter);
		listView.setShowHeader();
		listView.setOnPullDownListener(this);
		loadingView.setLoadErrorListener(this);
		// With no saved topic to filter by yet, the whole feed loads; the topics it saves choose one.
		if (topic == null) {
			load(2);
		}
		return root;
	}

	/** Redraws the cards when the tab shows again. */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Posted so the redraw runs once the tab is visible again.
			listView.post(new HomeAdapterRefreshRunnable(this));
		}
	}

	@Override
	protected void onTopicChosen() {
		// Jumps back to the top before the new topic's feed replaces the old one.
		listView.setSelection(0);
		load(2);
	}

	/** 2 reloads, 3 loads the next page. */
	private void load(int type) {
		// isLoading is not checked here; every call starts a request.
		new HomeRecomRequest(this, type).start(CardContent.class);
	}

	@Override
	public void onRefresh() {
		// Pull, reload and error retry all restart from the first page.
		load(2);
	}

	/** Asked only while the footer shows, i.e. after a page that is not the last (a reload hides it). */
	@Override
	public void onLoadMore() {
		load(3);
	}

	@Override
	public void onReload() {
		load(2);
	}

	@Override
	public void onLoadErrorAction() {
		load(2);
	}
}
