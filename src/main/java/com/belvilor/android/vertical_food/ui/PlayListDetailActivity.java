package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadErrorListener;
import unnamed.MixedVideoCardAdapter;
import unnamed.PlaylistAttentionDialog;
import unnamed.PlaylistAttentionHelper;
import unnamed.PlaylistVideosRequest2;

/**
 * A playlist's videos, paged both ways around the video to show first (the last one watched);
 * header with the subscribe state, footer to the related playlists.
 */
public class PlayListDetailActivity extends BaseActivity implements PagedListView.PagingListener,
		AdapterView.OnItemClickListener {

	private static final String EXTRA_PLAYLIST = "playlist";
	private static final String STATE_WID = "saved_wid";

	public Context context;
	private PlayList playList;
	private int firstPos;
	private int lastPos;
	private PlaylistVideosContent videosContent;
	private PagedListView listView;
	private PlayListHeader headerView;
	private PlayListHeader footerView;
	private PlayListHeader stickyView;
	private VideoAdapter videoAdapter;
	private ScanVideo lastWatchedVideo;
	private List<Video> videoList = new ArrayList<Video>();
	private LoadStatusView loadStatusView;
	private String savedWid;

	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (playList.id != null && playList.id.equals(intent.getStringExtra(PlaylistAttentionHelper.EXTRA_QDID))) {
				playList.liked = true;
				updateLikeState(PlayListDetailActivity.this, true);
			}
		}
	};

	/** Opens the playlist; the refers of the page it is opened from are not used here. */
	public static void start(Context context, PlayList playList, String refer, String pageRefer) {
		Intent intent = new Intent(context, PlayListDetailActivity.class);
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

		stickyView = new PlayListHeader(this, R.layout.include_playlist_title);
		stickyView.setPlayList(playList);
		((ViewGroup) findViewById(R.id.fl_paged_title)).addView(stickyView);
		loadStatusView = (LoadStatusView) findViewById(R.id.lsv_paged);
		loadStatusView.setLoadErrorListener(new LoadErrorListener() {
			@Override
			public void onReload() {
				loadFirst();
			}

			@Override
			public void onLoadErrorAction() {
				loadFirst();
			}
		});
		listView = (PagedListView) findViewById(R.id.lv_paged);
		headerView = new PlayListHeader(this, R.layout.include_playlist_header);
		headerView.setPlayList(playList);
		listView.addHeaderView(headerView, null, false);
		videoAdapter = new VideoAdapter(this, getRefer());
		listView.setAdapter(videoAdapter);
		footerView = new PlayListHeader(this, R.layout.include_playlist_footer);
		footerView.setPlayList(playList);
		listView.addFooterView(footerView, null, false);
		listView.setPagingListener(this);
		listView.setOnItemClickListener(this);

		View.OnClickListener subscribe = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!playList.liked) {
					new PlaylistAttentionDialog(PlayListDetailActivity.this).showPlaylist(playList, getRefer());
				}
			}
		};
		headerView.subscribeView.setOnClickListener(subscribe);
		stickyView.subscribeView.setOnClickListener(subscribe);
		footerView.relatedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelatePlayListActivity.start(PlayListDetailActivity.this, playList);
			}
		});
		updateLikeState(this, playList.liked);
		registerUpdateReceiver(this, updateReceiver);

		// Recreated: the list opens on the video played last from it.
		if (savedInstanceState != null) {
			savedWid = savedInstanceState.getString(STATE_WID);
		}
		loadFirst();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_WID, savedWid);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "pqudan";
	}

	/** Registers a receiver of action_playlist_update (a subscription made). */
	static void registerUpdateReceiver(Activity activity, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter(PlaylistAttentionHelper.ACTION_PLAYLIST_UPDATE);
		if (Build.VERSION.SDK_INT >= 33) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	private void loadFirst() {
		new PlaylistVideosRequest2(this, 1, savedWid == null ? "" : savedWid, null).start(PlaylistVideosContent.class);
	}

	/** Next page, unless the end is reached or a page is loading. */
	public void loadMore() {
		if (listView.canLoadMore()) {
			listView.showLoading();
			new PlaylistVideosRequest2(this, 3, "", null).start(PlaylistVideosContent.class);
		}
	}

	/** Previous page, when there is one. */
	@Override
	public void onRefresh() {
		if (listView.isHeaderShown() && !listView.isLoading()) {
			listView.showLoading();
			new PlaylistVideosRequest2(this, 2, "", null).start(PlaylistVideosContent.class);
		}
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Video) {
			Video video = (Video) item;
			savedWid = video.wid;
			videoAdapter.setCurrentVideo(video);
			videoAdapter.notifyDataSetChanged();
			PlayActivity.start(this, video, position - listView.getHeaderViewsCount(), getRefer());
		}
	}

	public static PlayList getPlaylist(PlayListDetailActivity a) {
		return a.playList;
	}

	public static int getFirstPos(PlayListDetailActivity a) {
		return a.firstPos;
	}

	public static void setFirstPos(PlayListDetailActivity a, int pos) {
		a.firstPos = pos;
	}

	public static int getLastPos(PlayListDetailActivity a) {
		return a.lastPos;
	}

	public static void setLastPos(PlayListDetailActivity a, int pos) {
		a.lastPos = pos;
	}

	public static void setLoadStatus(PlayListDetailActivity a, int status, String refer) {
		a.loadStatusView.setStatus(status, refer);
	}

	/** The subscribe buttons show "subscribed" once the playlist is liked. */
	public static void updateLikeState(PlayListDetailActivity a, boolean liked) {
		a.headerView.setLiked(liked);
		a.stickyView.setLiked(liked);
	}

	public static PlaylistVideosContent getVideosContent(PlayListDetailActivity a) {
		return a.videosContent;
	}

	public static void setVideosContent(PlayListDetailActivity a, PlaylistVideosContent content) {
		a.videosContent = content;
	}

	public static PagedListView getListView(PlayListDetailActivity a) {
		return a.listView;
	}

	public static PlayListHeader getHeaderView(PlayListDetailActivity a) {
		return a.headerView;
	}

	public static PlayListHeader getFooterView(PlayListDetailActivity a) {
		return a.footerView;
	}

	public static View getStickyView(PlayListDetailActivity a) {
		return a.stickyView;
	}

	public static VideoAdapter getVideoAdapter(PlayListDetailActivity a) {
		return a.videoAdapter;
	}

	public static ScanVideo getLastWatchedVideo(PlayListDetailActivity a) {
		return a.lastWatchedVideo;
	}

	public static void setLastWatchedVideo(PlayListDetailActivity a, ScanVideo video) {
		a.lastWatchedVideo = video;
	}

	/** The videos listed, kept in step with the adapter. */
	public static List<Video> getVideoList(PlayListDetailActivity a) {
		return a.videoList;
	}

	public static LoadStatusView getLoadStatusView(PlayListDetailActivity a) {
		return a.loadStatusView;
	}

	/** The wid of the video played last from this screen (kept over a recreation), or null. */
	public static String getSavedWid(PlayListDetailActivity a) {
		return a.savedWid;
	}

	/** The list row of the saved or last watched video, 0 when it is not listed. */
	public static int getSavedPos(PlayListDetailActivity a) {
		String wid = a.savedWid != null ? a.savedWid
				: a.videosContent == null ? null : a.videosContent.last_watch_wid;
		List<Object> items = a.videoAdapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Video && ((Video) items.get(i)).wid.equals(wid)) {
				return i + a.listView.getHeaderViewsCount();
			}
		}
		return 0;
	}

	/**
	 * Playlist info view, from one of three layouts: the list header (cover, name, count,
	 * subscribe), the title bar (name, subscribe) or the footer (related playlists).
	 */
	public static class PlayListHeader extends LinearLayout {
		public ImageView coverView;
		public TextView nameView;
		public TextView countView;
		public TextView subscribeView;
		public TextView relatedView;
		public PlayList playList;

		public PlayListHeader(Context context, int layout) {
			super(context);
			setOrientation(layout == R.layout.include_playlist_title ? HORIZONTAL : VERTICAL);
			LayoutInflater.from(context).inflate(layout, this);
			coverView = (ImageView) findViewById(R.id.iv_pl_header_cover);
			nameView = (TextView) findViewById(R.id.tv_pl_header_name);
			countView = (TextView) findViewById(R.id.tv_pl_header_count);
			subscribeView = (TextView) findViewById(R.id.tv_pl_header_subscribe);
			relatedView = (TextView) findViewById(R.id.tv_pl_related);
		}

		public void setPlayList(PlayList playList) {
			this.playList = playList;
			if (nameView != null) {
				nameView.setText(playList.name);
			}
			if (countView != null) {
				countView.setText(getResources().getString(R.string.pl_video_count, playList.total));
			}
			if (coverView != null) {
				String image = StringUtil.isNull(playList.image) && !CommonUtil.isEmpty(playList.videos)
						? playList.videos.get(0).imgUrl : playList.image;
				if (StringUtil.isNotNull(image)) {
					ImageLoaderUtil.loadImage(image, coverView);
				}
			}
		}

		public void setLiked(boolean liked) {
			if (subscribeView != null) {
				subscribeView.setText(liked ? R.string.pl_subscribed : R.string.pl_subscribe);
				subscribeView.setBackgroundResource(liked ? R.drawable.bg_attention_btn_sel : R.drawable.bg_attention_btn);
			}
		}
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
			setVideo(video);
			setSelectedWid(video == null ? null : video.wid);
		}

		public List<Object> getItems() {
			return list;
		}

		/** No videos: the list is emptied. */
		public void markEmpty() {
			list.clear();
		}

		@Override
		public void notifyDataSetChanged() {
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
