/*
 * Adds one playlist, passed as a serializable intent extra, on top of the paged list screen.
 * onCreate builds two PlayListHeader views from different layouts: one goes into the title
 * container and one becomes a non-selectable list header. Both subscribe buttons share one
 * listener, which opens the attention dialog only while the playlist is not liked. A receiver for
 * the playlist-update broadcast marks the playlist liked and repaints both buttons when the
 * broadcast's playlist id matches. Tapping a video starts playback, with its index corrected for
 * the header rows.
 */
package com.belvilor.android.vertical_food.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;

import unnamed.PlaylistAttentionDialog;
import unnamed.PlaylistAttentionHelper;

/**
 * Base of the playlist screens: a title bar and a list header on the playlist, both with a
 * subscribe button that follows action_playlist_update; a tap on a video plays it.
 */
public abstract class BasePlayListActivity extends PagedListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Every launch must put a PlayList under this key, because onCreate reads its fields right
	 * away.
	 */
	static final String EXTRA_PLAYLIST = "playlist";

	public Context context;
	protected PlayList playList;
	protected PlayListHeader titleView;
	protected PlayListHeader headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		playList = (PlayList) getIntent().getSerializableExtra(EXTRA_PLAYLIST);
		titleView = new PlayListHeader(this, R.layout.include_playlist_title);
		titleView.setPlayList(playList);
		((ViewGroup) findViewById(R.id.fl_paged_title)).addView(titleView);
		headerView = new PlayListHeader(this, R.layout.include_playlist_header);
		headerView.setPlayList(playList);
		// Added with isSelectable false, so header taps never reach onItemClick, yet the header
		// still shifts adapter positions by one.
		listView.addHeaderView(headerView, null, false);
		listView.setOnItemClickListener(this);

		View.OnClickListener subscribe = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing once the playlist is liked, because the dialog is only for
				// subscribing.
				if (!playList.liked) {
					new PlaylistAttentionDialog(BasePlayListActivity.this).showPlaylist(playList, getRefer());
				}
			}
		};
		headerView.subscribeView.setOnClickListener(subscribe);
		titleView.subscribeView.setOnClickListener(subscribe);
		// Sets the initial button state from the intent's playlist before any broadcast can change
		// it.
		updateLikeState(this, playList.liked);
		register(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// A null playlist id never matches. The broadcast only ever sets liked to true and
				// never clears it.
				if (playList.id != null && playList.id.equals(intent.getStringExtra(PlaylistAttentionHelper.EXTRA_QDID))) {
					playList.liked = true;
					updateLikeState(BasePlayListActivity.this, true);
				}
			}
		}, PlaylistAttentionHelper.ACTION_PLAYLIST_UPDATE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Video) {
			// Example: with one header view, a tap at list position 3 plays the video at adapter
			// index 2.
			play((Video) item, position - listView.getHeaderViewsCount());
		}
	}

	/** Plays a listed video; index is its place in the adapter. */
	protected void play(Video video, int index) {
		PlayActivity.start(this, video, index, getRefer());
	}

	/** The subscribe buttons show "subscribed" once the playlist is liked. */
	public static void updateLikeState(BasePlayListActivity activity, boolean liked) {
		// Both headers must exist, so this is valid only after onCreate has built them.
		activity.headerView.setLiked(liked);
		activity.titleView.setLiked(liked);
	}

	public static PlayListHeader getHeaderView(BasePlayListActivity activity) {
		return activity.headerView;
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

		public PlayListHeader(Context context, int layout) {
			super(context);
			// The title layout is laid out as a row, and the header and footer layouts as a
			// column.
			setOrientation(layout == R.layout.include_playlist_title ? HORIZONTAL : VERTICAL);
			LayoutInflater.from(context).inflate(layout, this);
			// Views that the inflated layout lacks stay null. setPlayList checks each one, but
			// setLiked does not, so setLiked may only be called on headers whose layout has the
			// subscribe view.
			coverView = (ImageView) findViewById(R.id.iv_pl_header_cover);
			nameView = (TextView) findViewById(R.id.tv_pl_header_name);
			countView = (TextView) findViewById(R.id.tv_pl_header_count);
			subscribeView = (TextView) findViewById(R.id.tv_pl_header_subscribe);
			relatedView = (TextView) findViewById(R.id.tv_pl_related);
		}

		public void setPlayList(PlayList playList) {
			if (nameView != null) {
				nameView.setText(playList.name);
			}
			if (countView != null) {
				// The playlist total is formatted into the pl_video_count string resource.
				countView.setText(getResources().getString(R.string.pl_video_count, playList.total));
			}
			if (coverView != null) {
				// Falls back to the first video's imgUrl when the playlist has no usable image,
				// for example when the image is "null" and there are two videos. With no image and
				// no videos the result is null, so nothing is loaded and the cover keeps its
				// layout drawable.
				String image = StringUtil.isNull(playList.image) && !CommonUtil.isEmpty(playList.videos)
						? playList.videos.get(0).imgUrl : playList.image;
				if (StringUtil.isNotNull(image)) {
					ImageLoaderUtil.loadImage(image, coverView);
				}
			}
		}

		public void setLiked(boolean liked) {
			subscribeView.setText(liked ? R.string.pl_subscribed : R.string.pl_subscribe);
			subscribeView.setBackgroundResource(liked ? R.drawable.bg_attention_btn_sel : R.drawable.bg_attention_btn);
		}
	}
}
