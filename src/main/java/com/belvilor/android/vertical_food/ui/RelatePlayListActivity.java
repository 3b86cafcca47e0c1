package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadErrorListener;
import unnamed.PlayListCardAdapter;
import unnamed.RelatePlaylistRequest;

/**
 * Playlists related to a playlist, 10 at a time; reached from the footer of the playlist screen.
 */
public class RelatePlayListActivity extends BaseActivity implements PagedListView.PagingListener {

	private static final String EXTRA_PLAYLIST = "playlist";

	private PlayList currentPlaylist;
	private KeptPlaylistContent content;
	private PagedListView listView;
	private RelateAdapter adapter;
	private LoadStatusView statusView;

	public static void start(Context context, PlayList playList) {
		Intent intent = new Intent(context, RelatePlayListActivity.class);
		intent.putExtra(EXTRA_PLAYLIST, playList);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentPlaylist = (PlayList) getIntent().getSerializableExtra(EXTRA_PLAYLIST);
		setContentView(R.layout.layer_paged_list);
		TextView title = new TextView(this);
		title.setText(R.string.pl_related);
		title.setTextSize(18);
		title.setPadding(16, 16, 16, 16);
		((ViewGroup) findViewById(R.id.fl_paged_title)).addView(title);
		statusView = (LoadStatusView) findViewById(R.id.lsv_paged);
		statusView.setLoadErrorListener(new LoadErrorListener() {
			@Override
			public void onReload() {
				onRefresh();
			}

			@Override
			public void onLoadErrorAction() {
				onRefresh();
			}
		});
		listView = (PagedListView) findViewById(R.id.lv_paged);
		adapter = new RelateAdapter(this, getRefer());
		listView.setAdapter(adapter);
		listView.setPagingListener(this);
		onRefresh();
	}

	@Override
	public String getRefer() {
		return "pqudan_related";
	}

	/** Reloads from the first page. */
	@Override
	public void onRefresh() {
		content = null;
		new RelatePlaylistRequest(this, 2, null).start(KeptPlaylistContent.class);
	}

	@Override
	public void onLoadMore() {
		if (listView.canLoadMore()) {
			listView.showLoading();
			new RelatePlaylistRequest(this, 3, null).start(KeptPlaylistContent.class);
		}
	}

	public static KeptPlaylistContent getContent(RelatePlayListActivity a) {
		return a.content;
	}

	public static void setContent(RelatePlayListActivity a, KeptPlaylistContent content) {
		a.content = content;
	}

	public static PlayList getCurrentPlaylist(RelatePlayListActivity a) {
		return a.currentPlaylist;
	}

	/** The list itself: its bottom row is the "more" footer. */
	public static PagedListView getFooter(RelatePlayListActivity a) {
		return a.listView;
	}

	public static RelateAdapter getAdapter(RelatePlayListActivity a) {
		return a.adapter;
	}

	public static LoadStatusView getStatusView(RelatePlayListActivity a) {
		return a.statusView;
	}

	/** Playlist cards; a page replaces or extends the list. */
	public static class RelateAdapter extends PlayListCardAdapter {

		public RelateAdapter(Context context, String pageSource) {
			super(context, pageSource);
		}

		public void replaceItems(List<PlayList> items) {
			list = new ArrayList<PlayList>(items);
		}

		public void appendItems(List<PlayList> items) {
			list.addAll(items);
		}
	}
}
