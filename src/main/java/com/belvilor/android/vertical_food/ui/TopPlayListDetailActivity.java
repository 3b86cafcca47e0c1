package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.MixedVideoCardAdapter;
import unnamed.PlaylistVideosRequest;

/**
 * A top playlist (type 2): its first page of videos under a title bar and a header with the
 * subscribe state; a pull reloads it.
 */
public class TopPlayListDetailActivity extends BasePlayListActivity {

	private VideoAdapter adapter;
	/**
	 * Only addVideos adds to this list. Nothing in this class clears it.
	 */
	private List<ScanVideo> videos = new ArrayList<ScanVideo>();

	/** Opens the playlist; the refers of the page it is opened from are not used here. */
	public static void start(Context context, PlayList playList, String refer, String pageRefer) {
		// refer and pageRefer are dropped. Only the playlist goes into the intent.
		launch(context, new Intent(context, TopPlayListDetailActivity.class).putExtra(EXTRA_PLAYLIST, playList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is tagged with this screen's refer, "ptop_qudan".
		adapter = new VideoAdapter(this, getRefer());
		listView.setAdapter(adapter);
		// Status 0 with this refer is set before the first request goes out.
		statusView.setStatus(0, getRefer());
		reload();
	}

	@Override
	public String getRefer() {
		return "ptop_qudan";
	}

	@Override
	protected void reload() {
		// Serves both the first load and every pull. Each call starts a new request.
		new PlaylistVideosRequest(this, null).start(PlaylistVideosContent.class);
	}

	/** A pull reloads the first page. */
	@Override
	public void onRefresh() {
		// The loading state shows before the request starts.
		listView.showLoading();
		reload();
	}

	/** The first page is all this screen shows. */
	@Override
	public void onLoadMore() {
	}

	public static PlayList getPlayList(TopPlayListDetailActivity activity) {
		return activity.playList;
	}

	/**
	 * Lets code outside this class set the load status view.
	 */
	public static void updateStatus(TopPlayListDetailActivity activity, int status, String refer) {
		activity.statusView.setStatus(status, refer);
	}

	public static PlayListHeader getTitleView(TopPlayListDetailActivity activity) {
		return activity.titleView;
	}

	public static VideoAdapter getAdapter(TopPlayListDetailActivity activity) {
		return activity.adapter;
	}

	public static List<ScanVideo> getVideos(TopPlayListDetailActivity activity) {
		return activity.videos;
	}

	/**
	 * Appends the list, so each call adds to the videos already held.
	 */
	public static void addVideos(TopPlayListDetailActivity activity, List<ScanVideo> list) {
		activity.videos.addAll(list);
	}

	/** The playlist's videos (and ads). */
	public static class VideoAdapter extends MixedVideoCardAdapter {

		public VideoAdapter(Context context, String source) {
			super(context, source);
		}

		public void clearData() {
			clearList();
		}

		public void addItems(List<Object> items) {
			addList(items);
		}
	}
}
