package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist header over the related videos: when the video being played is in a playlist, its
 * name and a horizontal list of its videos, paged 10 at a time in both directions from the page
 * holding the video. A tap plays a video in place.
 */
public class PlayHeaderHelper implements HorizontalListView.LoadListener {

	/**
	 * Where a loaded page goes: FIRST replaces the list, PREVIOUS puts it in front, MORE appends
	 * it.
	 */
	private static final int MODE_FIRST = 1;
	private static final int MODE_PREVIOUS = 2;
	private static final int MODE_MORE = 3;

	private final PlayActivity activity;
	private final HeaderView headerView;
	private final Header header = new Header();
	private final VideoAdapter adapter = new VideoAdapter();

	private PlayList playList;
	private String selectedWid;
	/** Playlist positions of the first held video and after the last one (-1: the end). */
	private int firstPos;
	/**
	 * loadMore runs only when lastPos > 0, so -1 stops it.
	 */
	private int lastPos = -1;
	/**
	 * Set while a page is in flight; loadPrevious and loadMore do nothing meanwhile.
	 */
	private boolean loading;
	/**
	 * Once set, pages that still arrive are dropped.
	 */
	private boolean released;

	private PlayHeaderHelper(PlayActivity activity) {
		this.activity = activity;
		headerView = new HeaderView(activity);
		headerView.listView.setListAdapter(adapter);
		headerView.listView.setLoadListener(this);
	}

	/** The header of the play screen; bindVideo shows the playlist of video. */
	public static PlayHeaderHelper create(PlayActivity activity, Video video, PlayList playList) {
		return new PlayHeaderHelper(activity);
	}

	/** Shows the playlist of the screen (if any) from the page holding video. */
	public void bindVideo(Video video) {
		// The playlist comes from the activity, not from the video.
		playList = activity.getPlayList();
		selectedWid = video.wid;
		headerView.clear();
		if (playList != null) {
			// An empty start lets the server pick the page that holds selectedWid.
			load(MODE_FIRST, "");
		}
	}

	/** Marks video as the one playing. */
	public void updateVideo(Video video) {
		selectedWid = video.wid;
		// Rebinds the rows so the title of the new wid shows as selected.
		adapter.notifyDataSetChanged();
		headerView.listView.scrollToPosition(indexOf(selectedWid));
	}

	public void reloadVideo(Video video) {
		bindVideo(video);
	}

	/** The header's item for video (same wid), or null. */
	public Video findVideo(Video video) {
		int index = indexOf(video.wid);
		// Returns the header's own instance, not the one passed in.
		return index < 0 ? null : adapter.getList().get(index);
	}

	/** The video after video in the playlist's held pages, or null. */
	public Video getNextVideo(Video video) {
		int index = indexOf(video.wid);
		// Looks only within the held pages: the last held video gives null even if the playlist
		// goes on.
		return index < 0 || index + 1 >= adapter.getList().size() ? null : adapter.getList().get(index + 1);
	}

	public boolean isPlayListChanged(Video video, PlayList newList) {
		// Compared by id only; a missing list on either side counts as id null.
		return !TextUtils.equals(newList == null ? null : newList.id, playList == null ? null : playList.id);
	}

	public PlayList getPlayList() {
		return playList;
	}

	public void release() {
		released = true;
	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	public Header getHeader() {
		return header;
	}

	@Override
	public void loadPrevious() {
		if (playList != null && !loading && firstPos > 0) {
			// Steps back one page of 10, clamped at 0: firstPos 25 asks from 15, firstPos 4 asks
			// from 0.
			load(MODE_PREVIOUS, String.valueOf(Math.max(0, firstPos - 10)));
		}
	}

	@Override
	public void loadMore() {
		if (playList != null && !loading && lastPos > 0) {
			// lastPos is the position after the last held video, so the next page starts there.
			load(MODE_MORE, String.valueOf(lastPos));
		}
	}

	private void load(int mode, String start) {
		// Set before the request; onPageLoaded clears it on every outcome, errors included.
		loading = true;
		new PlayHeaderRequest(this, mode, playList.id, selectedWid, start).start(PlaylistVideosContent.class);
	}

	void onPageLoaded(int mode, String qdid, PlaylistVideosContent content) {
		// Cleared first, so a dropped or empty page still allows the next load.
		loading = false;
		// A page of a playlist no longer shown is dropped.
		if (released || playList == null || !TextUtils.equals(qdid, playList.id)) {
			return;
		}
		// A failed request arrives as null content and changes nothing.
		if (content == null || content.videos == null) {
			return;
		}
		TopicSaver.saveTopics(content.topics, false);
		if (content.playlist != null) {
			playList.name = content.playlist.name;
			playList.liked = content.playlist.liked;
			playList.total = content.playlist.total;
		}
		List<Video> list = adapter.getList();
		List<Video> page = new ArrayList<Video>();
		for (ScanVideo v : content.videos) {
			// Videos already held are skipped, so overlapping pages do not duplicate rows.
			if (indexOf(v.wid) < 0) {
				page.add(v);
			}
		}
		if (mode == MODE_FIRST) {
			list.clear();
			list.addAll(page);
			// The positions come from the server, not from counting the page.
			firstPos = content.start_pos;
			lastPos = content.last_pos;
		} else if (mode == MODE_PREVIOUS) {
			list.addAll(0, page);
			firstPos = content.start_pos;
		} else {
			list.addAll(page);
			lastPos = content.last_pos;
		}
		// At the playlist's total there is nothing more: lastPos 30 with a total of 30 becomes -1.
		if (lastPos >= playList.total) {
			lastPos = -1;
		}
		headerView.titleView.setText(activity.getString(R.string.play_header_title, playList.name, playList.total));
		// The header shows only while it holds at least one video.
		headerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
		adapter.notifyDataSetChanged();
		if (mode == MODE_FIRST) {
			// Only the first page jumps to the playing video; paging keeps the scroll.
			headerView.listView.scrollToPosition(indexOf(selectedWid));
		}
	}

	private int indexOf(String wid) {
		List<Video> list = adapter.getList();
		for (int i = 0; i < list.size(); i++) {
			if (TextUtils.equals(list.get(i).wid, wid)) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the header is showing a playlist. */
	public class Header {
		public boolean isShowing() {
			return headerView.getVisibility() == View.VISIBLE && !adapter.getList().isEmpty();
		}
	}

	/** The header's view: the playlist title over the list of its videos. */
	public class HeaderView extends LinearLayout {
		final TextView titleView;
		final HorizontalListView listView;

		HeaderView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			LayoutInflater.from(context).inflate(R.layout.layer_play_header, this);
			titleView = (TextView) findViewById(R.id.tv_play_header_title);
			listView = (HorizontalListView) findViewById(R.id.hlv_play_header);
			setVisibility(View.GONE);
		}

		/** Empties and hides the header. */
		public void clear() {
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
			// lastPos -1 blocks loadMore until a first page sets it.
			firstPos = 0;
			lastPos = -1;
			setVisibility(View.GONE);
		}
	}

	/** Cards for videos with a picture, title rows for the others. */
	private class VideoAdapter extends HorizontalListView.ListAdapter<Video, BaseViewHolder> {
		@Override
		public int getItemViewType(int position) {
			// Type 1 (no picture) is a title row; type 0 is a card with a thumbnail.
			return StringUtil.isNull(list.get(position).imgUrl) ? 1 : 0;
		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			if (viewType == 0) {
				return new VideoCardHolder(activity, inflater.inflate(R.layout.list_item_play_header_video, parent, false));
			}
			return new VideoTitleHolder(activity, inflater.inflate(R.layout.list_item_play_header_title, parent, false));
		}

		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
			final Video video = list.get(position);
			// The position at bind time, passed on to playVideo.
			final int pos = position;
			// Scaled by 1000 for generateTime; the long literal keeps the product from overflowing
			// int.
			String duration = StringUtil.generateTime(video.duration * 1000L);
			TextView title;
			if (holder instanceof VideoCardHolder) {
				VideoCardHolder card = (VideoCardHolder) holder;
				ImageLoaderUtil.loadImage(video.imgUrl, card.thumbnailView);
				card.durationView.setText(duration);
				title = card.titleView;
			} else {
				VideoTitleHolder row = (VideoTitleHolder) holder;
				row.durationView.setText(duration);
				title = row.titleView;
			}
			title.setText(video.title);
			title.setSelected(TextUtils.equals(video.wid, selectedWid));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A header tap plays in place, out of full screen, with refer "pplays" and an
					// empty source.
					activity.setSource("");
					activity.playerView.setFullScreen(false);
					activity.playVideo(video, pos, "pplays");
				}
			});
		}
	}
}
