package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.PlayListDetailActivity.PlayListHeader;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadErrorListener;
import unnamed.MixedVideoCardAdapter;
import unnamed.PlaylistAttentionDialog;
import unnamed.PlaylistAttentionHelper;
import unnamed.PlaylistVideosRequest;

/**
 * A top playlist (type 2): its first page of videos under a title bar and a header with the
 * subscribe state; a pull reloads it.
 */
public class TopPlayListDetailActivity extends BaseActivity implements PagedListView.PagingListener,
		AdapterView.OnItemClickListener {

	private static final String EXTRA_PLAYLIST = "playlist";

	public Context context;
	private PlayList playList;
	private PagedListView listView;
	private PlayListHeader headerView;
	private PlayListHeader titleView;
	private VideoAdapter adapter;
	private List<ScanVideo> videos = new ArrayList<ScanVideo>();
	private LoadStatusView statusView;

	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (playList.id != null && playList.id.equals(intent.getStringExtra(PlaylistAttentionHelper.EXTRA_QDID))) {
				playList.liked = true;
				updateLikeState(TopPlayListDetailActivity.this, true);
			}
		}
	};

	/** Opens the playlist; the refers of the page it is opened from are not used here. */
	public static void start(Context context, PlayList playList, String refer, String pageRefer) {
		Intent intent = new Intent(context, TopPlayListDetailActivity.class);
		intent.putExtra(EXTRA_PLAYLIST, playList);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		playList = (PlayList) getIntent().getSerializableExtra(EXTRA_PLAYLIST);
		setContentView(R.layout.layer_paged_list);

		titleView = new PlayListHeader(this, R.layout.include_playlist_title);
		titleView.setPlayList(playList);
		((ViewGroup) findViewById(R.id.fl_paged_title)).addView(titleView);
		statusView = (LoadStatusView) findViewById(R.id.lsv_paged);
		statusView.setLoadErrorListener(new LoadErrorListener() {
			@Override
			public void onReload() {
				load();
			}

			@Override
			public void onLoadErrorAction() {
				load();
			}
		});
		listView = (PagedListView) findViewById(R.id.lv_paged);
		headerView = new PlayListHeader(this, R.layout.include_playlist_header);
		headerView.setPlayList(playList);
		listView.addHeaderView(headerView, null, false);
		adapter = new VideoAdapter(this, getRefer());
		listView.setAdapter(adapter);
		listView.setPagingListener(this);
		listView.setOnItemClickListener(this);

		View.OnClickListener subscribe = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!playList.liked) {
					new PlaylistAttentionDialog(TopPlayListDetailActivity.this).showPlaylist(playList, getRefer());
				}
			}
		};
		headerView.subscribeView.setOnClickListener(subscribe);
		titleView.subscribeView.setOnClickListener(subscribe);
		updateLikeState(this, playList.liked);
		PlayListDetailActivity.registerUpdateReceiver(this, updateReceiver);

		statusView.setStatus(0, getRefer());
		load();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "ptop_qudan";
	}

	private void load() {
		new PlaylistVideosRequest(this, null).start(PlaylistVideosContent.class);
	}

	/** A pull reloads the first page. */
	@Override
	public void onRefresh() {
		listView.showLoading();
		load();
	}

	/** The first page is all this screen shows. */
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Video) {
			PlayActivity.start(this, (Video) item, position - listView.getHeaderViewsCount(), getRefer());
		}
	}

	public static PlayList getPlayList(TopPlayListDetailActivity a) {
		return a.playList;
	}

	public static void updateStatus(TopPlayListDetailActivity a, int status, String refer) {
		a.statusView.setStatus(status, refer);
	}

	public static void updateLikeState(TopPlayListDetailActivity a, boolean liked) {
		a.headerView.setLiked(liked);
		a.titleView.setLiked(liked);
	}

	public static PagedListView getListView(TopPlayListDetailActivity a) {
		return a.listView;
	}

	public static PlayListHeader getHeaderView(TopPlayListDetailActivity a) {
		return a.headerView;
	}

	public static PlayListHeader getTitleView(TopPlayListDetailActivity a) {
		return a.titleView;
	}

	public static VideoAdapter getAdapter(TopPlayListDetailActivity a) {
		return a.adapter;
	}

	public static List<ScanVideo> getVideos(TopPlayListDetailActivity a) {
		return a.videos;
	}

	public static void addVideos(TopPlayListDetailActivity a, List<ScanVideo> list) {
		a.videos.addAll(list);
	}

	public static LoadStatusView getStatusView(TopPlayListDetailActivity a) {
		return a.statusView;
	}

	/** The playlist's videos (and ads). */
	public static class VideoAdapter extends MixedVideoCardAdapter {

		public VideoAdapter(Context context, String source) {
			super(context, source);
		}

		public void clearData() {
			list.clear();
		}

		@SuppressWarnings("unchecked")
		public void addItems(List<?> items) {
			if (items != null) {
				list.addAll((List<Object>) items);
			}
		}
	}
}
