package com.belvilor.android.vertical_food.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MixedVideoCardAdapter;
import unnamed.PlaylistVideosPageRequest;

/**
 * A playlist's videos, paged both ways around the video to show first (the last one watched);
 * header with the subscribe state, footer to the related playlists.
 */
public class PlayListDetailActivity extends BasePlayListActivity {

	/**
	 * Bundle key for savedWid.
	 */
	private static final String STATE_WID = "saved_wid";

	private int firstPos;
	private int lastPos;
	private PlaylistVideosContent videosContent;
	private PlayListHeader footerView;
	private VideoAdapter videoAdapter;
	private ScanVideo lastWatchedVideo;
	private List<Video> videoList = new ArrayList<Video>();
	private String savedWid;

	/** Opens the playlist; the refers of the page it is opened from are not used here. */
	public static void start(Context context, PlayList playList, String refer, String pageRefer) {
		launch(context, new Intent(context, PlayListDetailActivity.class).putExtra(EXTRA_PLAYLIST, playList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoAdapter = new VideoAdapter(this, getRefer());
		listView.setAdapter(videoAdapter);
		footerView = new PlayListHeader(this, R.layout.include_playlist_footer);
		// The footer row is not selectable (isSelectable false).
		listView.addFooterView(footerView, null, false);
		footerView.relatedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelatePlayListActivity.start(PlayListDetailActivity.this, playList);
			}
		});

		// Recreated: the list opens on the video played last from it.
		if (savedInstanceState != null) {
			savedWid = savedInstanceState.getString(STATE_WID);
		}
		reload();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_WID, savedWid);
	}

	@Override
	public String getRefer() {
		return "pqudan";
	}

	@Override
	protected void reload() {
		// The second argument picks the page: 1 is the first page around savedWid, 2 the previous
		// page (onRefresh), 3 the next page (loadMore).
		new PlaylistVideosPageRequest(this, 1, savedWid == null ? "" : savedWid, null).start(PlaylistVideosContent.class);
	}

	/** Next page; the list asks only when the end is not reached and nothing loads. */
	public void loadMore() {
		listView.showLoading();
		new PlaylistVideosPageRequest(this, 3, "", null).start(PlaylistVideosContent.class);
	}

	/** Previous page, when there is one. */
	@Override
	public void onRefresh() {
		// The list shows its header only while an earlier page exists, so otherwise nothing is
		// loaded.
		if (listView.isHeaderShown()) {
			listView.showLoading();
			new PlaylistVideosPageRequest(this, 2, "", null).start(PlaylistVideosContent.class);
		}
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	/** The video played is marked and kept over a recreation. */
	@Override
	protected void play(Video video, int index) {
		// Set before super.play, so onSaveInstanceState keeps it even when playing leaves the
		// screen.
		savedWid = video.wid;
		videoAdapter.setCurrentVideo(video);
		videoAdapter.notifyDataSetChanged();
		super.play(video, index);
	}

	public static PlayList getPlaylist(PlayListDetailActivity activity) {
		return activity.playList;
	}

	public static int getFirstPos(PlayListDetailActivity activity) {
		return activity.firstPos;
	}

	public static void setFirstPos(PlayListDetailActivity activity, int pos) {
		activity.firstPos = pos;
	}

	public static int getLastPos(PlayListDetailActivity activity) {
		return activity.lastPos;
	}

	public static void setLastPos(PlayListDetailActivity activity, int pos) {
		activity.lastPos = pos;
	}

	public static void setLoadStatus(PlayListDetailActivity activity, int status, String refer) {
		activity.statusView.setStatus(status, refer);
	}

	public static PlaylistVideosContent getVideosContent(PlayListDetailActivity activity) {
		return activity.videosContent;
	}

	public static void setVideosContent(PlayListDetailActivity activity, PlaylistVideosContent content) {
		activity.videosContent = content;
	}

	public static PlayListHeader getFooterView(PlayListDetailActivity activity) {
		return activity.footerView;
	}

	public static View getStickyView(PlayListDetailActivity activity) {
		return activity.titleView;
	}

	public static VideoAdapter getVideoAdapter(PlayListDetailActivity activity) {
		return activity.videoAdapter;
	}

	public static ScanVideo getLastWatchedVideo(PlayListDetailActivity activity) {
		return activity.lastWatchedVideo;
	}

	public static void setLastWatchedVideo(PlayListDetailActivity activity, ScanVideo video) {
		activity.lastWatchedVideo = video;
	}

	/** The videos listed, kept in step with the adapter. */
	public static List<Video> getVideoList(PlayListDetailActivity activity) {
		return activity.videoList;
	}

	public static LoadStatusView getLoadStatusView(PlayListDetailActivity activity) {
		return activity.statusView;
	}

	/** The wid of the video played last from this screen (kept over a recreation), or null. */
	public static String getSavedWid(PlayListDetailActivity activity) {
		return activity.savedWid;
	}

	/** The list row of the saved or last watched video, 0 when it is not listed. */
	public static int getSavedPos(PlayListDetailActivity activity) {
		// savedWid wins over the server's last_watch_wid. When savedWid is null, videosContent
		// must already be set.
		String wid = activity.savedWid != null ? activity.savedWid : activity.videosContent.last_watch_wid;
		List<Object> items = activity.videoAdapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Video && ((Video) items.get(i)).wid.equals(wid)) {
				// Item index plus list headers gives the row. For example, item 3 with 1 header is
				// row 4.
				return i + activity.listView.getHeaderViewsCount();
			}
		}
		// Row 0 leaves the list at its top.
		return 0;
	}

	/**
	 * The playlist's videos (and ads); the current video is the one marked.
	 */
	public static class VideoAdapter extends MixedVideoCardAdapter {
		private PlayListDetailActivity activity;

		public VideoAdapter(PlayListDetailActivity activity, String source) {
			super(activity, source);
			this.activity = activity;
		}

		public void setCurrentVideo(Video video) {
			// The marked row is the one whose wid matches.
			setVideo(video);
			setSelectedWid(video.wid);
		}

		public List<Object> getItems() {
			return list;
		}

		/** No videos: the list is emptied. */
		public void markEmpty() {
			clearList();
		}

		@Override
		public void notifyDataSetChanged() {
			// Rebuilt on every notify, so videoList holds just the Video items in adapter order.
			activity.videoList.clear();
			for (Object item : list) {
				if (item instanceof Video) {
					activity.videoList.add((Video) item);
				}
			}
			super.notifyDataSetChanged();
		}
	}
}
