package com.belvilor.android.vertical_food.ui.fragments;

import android.widget.ListAdapter;

import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.UserAttentionActivity;

import unnamed.PlayListCardAdapter;
import unnamed.SubscribedPlaylistsRequest;

/**
 * Tab 1 of the attention screen: the subscribed playlists (SubscribedPlaylistsRequest), refreshed
 * by a pull and paged on at the end. It loads the first time it is selected.
 */
public class UserAttentionPlFragment extends UserAttentionActivity.AttentionTabFragment {

	public KeptPlaylistContent content;
	public PlayListCardAdapter adapter;

	public String getRefer() {
		return "pattention_pl";
	}

	@Override
	protected ListAdapter createAdapter() {
		// Kept in a field as well as returned, so code holding this fragment can reach the typed
		// adapter.
		adapter = new PlayListCardAdapter(context, getRefer());
		return adapter;
	}

	@Override
	protected void request(int pageMode) {
		new SubscribedPlaylistsRequest(this, pageMode).start(KeptPlaylistContent.class);
	}

	@Override
	protected boolean hasMore() {
		// Before the first response, content is null, which reads as nothing more to load. A
		// last_pos of "-1" marks the last page.
		return content != null && !"-1".equals(content.last_pos);
	}
}
