/*
 * Shows the playlists related to the playlist passed in the intent, as a paged list under a plain
 * title. onCreate builds the title and adapter, then onRefresh requests the first page, and the
 * status view's inherited retry also goes through onRefresh; onLoadMore shows the list's loading
 * footer and asks for the next page. The kept content, the adapter and the source playlist are
 * exposed through static accessors that take the activity.
 */
package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import java.util.List;

import unnamed.PlayListCardAdapter;
import unnamed.RelatePlaylistRequest;

/**
 * Playlists related to a playlist, 10 at a time; reached from the footer of the playlist screen.
 */
public class RelatePlayListActivity extends PagedListActivity {

	private static final String EXTRA_PLAYLIST = "playlist";

	private PlayList currentPlaylist;
	private KeptPlaylistContent content;
	private RelateAdapter adapter;

	public static void start(Context context, PlayList playList) {
		context.startActivity(new Intent(context, RelatePlayListActivity.class).putExtra(EXTRA_PLAYLIST, playList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes from the extra set by start; it is null when the activity is opened without that
		// extra.
		currentPlaylist = (PlayList) getIntent().getSerializableExtra(EXTRA_PLAYLIST);
		TextView title = new TextView(this);
		title.setText(R.string.pl_related);
		title.setTextSize(18);
		// setTextSize(18) is in scaled pixels, while this padding is 16 raw pixels on each side,
		// so the gap does not scale with screen density.
		title.setPadding(16, 16, 16, 16);
		((ViewGroup) findViewById(R.id.fl_paged_title)).addView(title);
		adapter = new RelateAdapter(this, getRefer());
		listView.setAdapter(adapter);
		onRefresh();
	}

	@Override
	public String getRefer() {
		return "pqudan_related";
	}

	/** Reloads from the first page. */
	@Override
	public void onRefresh() {
		// Cleared first, so getContent returns null from here until setContent is called again.
		content = null;
		new RelatePlaylistRequest(this, 2, null).start(KeptPlaylistContent.class);
	}

	@Override
	public void onLoadMore() {
		listView.showLoading();
		new RelatePlaylistRequest(this, 3, null).start(KeptPlaylistContent.class);
	}

	public static KeptPlaylistContent getContent(RelatePlayListActivity activity) {
		return activity.content;
	}

	public static void setContent(RelatePlayListActivity activity, KeptPlaylistContent content) {
		activity.content = content;
	}

	public static PlayList getCurrentPlaylist(RelatePlayListActivity activity) {
		return activity.currentPlaylist;
	}

	/** The list itself: its bottom row is the "more" footer. */
	public static PagedListView getFooter(RelatePlayListActivity activity) {
		return activity.listView;
	}

	public static RelateAdapter getAdapter(RelatePlayListActivity activity) {
		return activity.adapter;
	}

	/** Playlist cards; a page replaces or extends the list. */
	public static class RelateAdapter extends PlayListCardAdapter {

		public RelateAdapter(Context context, String pageSource) {
			super(context, pageSource);
		}

		/**
		 * Clears before adding, so a page after a refresh does not stack under the old cards.
		 */
		public void replaceItems(List<PlayList> items) {
			clearList();
			addList(items);
		}

		public void appendItems(List<PlayList> items) {
			addList(items);
		}
	}
}
