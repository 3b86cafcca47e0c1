package com.belvilor.android.vertical_food.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import unnamed.LoadErrorListener;
import unnamed.PlayListCardAdapter;
import unnamed.PullDownListener;
import unnamed.SubscribedPlaylistsRequest;

/**
 * Tab 1 of the attention screen: the subscribed playlists (SubscribedPlaylistsRequest), refreshed
 * by a pull and paged on at the end. It loads the first time it is selected.
 */
public class UserAttentionPlFragment extends UserAttentionActivity.AttentionTabFragment implements PullDownListener,
		LoadErrorListener {

	public KeptPlaylistContent content;
	public boolean isLoading;
	public PlayListCardAdapter adapter;
	public ScrollOverListView listView;
	public LoadStatusView statusView;

	private boolean selected;
	private boolean loaded;

	public String getRefer() {
		return "pattention_pl";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_attention, container, false);
		listView = (ScrollOverListView) view.findViewById(R.id.lv_attention);
		statusView = (LoadStatusView) view.findViewById(R.id.lsv_attention);
		adapter = new PlayListCardAdapter(getActivity(), getRefer());
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		statusView.setLoadErrorListener(this);
		if (selected) {
			load();
		}
		return view;
	}

	@Override
	public void onTabSelected(String from, long rseq) {
		selected = true;
		if (listView != null) {
			load();
		}
	}

	/** The first load; later ones come from a pull or the end of the list. */
	private void load() {
		if (!loaded) {
			loaded = true;
			new SubscribedPlaylistsRequest(this, 2).start(KeptPlaylistContent.class);
		}
	}

	@Override
	public void onRefresh() {
		new SubscribedPlaylistsRequest(this, 2).start(KeptPlaylistContent.class);
	}

	@Override
	public void onLoadMore() {
		if (!isLoading && content != null && !"-1".equals(content.last_pos)) {
			new SubscribedPlaylistsRequest(this, 3).start(KeptPlaylistContent.class);
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	public void onReload() {
		onRefresh();
	}

	@Override
	public void onLoadErrorAction() {
		onRefresh();
	}
}
