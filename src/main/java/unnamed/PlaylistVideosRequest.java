/*
 * Loads the first page of videos for the playlist shown by the top playlist detail activity and
 * writes the result back into that activity. On success it saves the returned topics and refreshes
 * the playlist's liked and pinned flags, header and title. It then replaces the adapter's items
 * with the new videos. A null result or an error clears the list and shows a status chosen by
 * network state.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.TopPlayListDetailActivity;

public class PlaylistVideosRequest extends GsonRequestWrapper {

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		// The id is read from the activity's current playlist, so that playlist must be set before
		// the URL is built.
		params.put("qdid", TopPlayListDetailActivity.getPlayList(activity).id);
		params.put("isMakeQudan", "false");
		params.put("size", 10);
		// start is sent empty and size is fixed at 10, so every call fetches the first page rather
		// than a later one.
		params.put("start", "");
		return UrlBuilder.build(params.getParams(), "http://videoapp.example/v4/qudan/videos.json");

	}

	@Override
	protected void onSuccess(Object o) {
		onPlaylistLoaded((PlaylistVideosContent) o);
	}

	protected void onPlaylistLoaded(PlaylistVideosContent content) {
		if (content != null) {
			TopicSaver.save(content.topics, false);
		}
		// Status 3 and the end of refresh and loading are applied before content is checked, so
		// the spinners stop even for a null result.
		TopPlayListDetailActivity.updateStatus(activity, 3, activity.getRefer());
		TopPlayListDetailActivity.getListView(activity).onRefreshComplete();
		TopPlayListDetailActivity.getListView(activity).stopLoading();
		if (content != null) {
			if (content.playlist != null) {
				// The flags are copied onto the activity's existing playlist object before
				// updateLikeState is given liked read back from that object.
				TopPlayListDetailActivity.getPlayList(activity).liked = content.playlist.liked;
				TopPlayListDetailActivity.getPlayList(activity).isPinned = content.playlist.isPinned;
				TopPlayListDetailActivity.updateLikeState(activity, TopPlayListDetailActivity.getPlayList(activity).liked);
				TopPlayListDetailActivity.getHeaderView(activity).setPlayList(content.playlist);
				TopPlayListDetailActivity.getTitleView(activity).setPlayList(content.playlist);
			}

			// An empty video list leaves the previous items on screen.
			if(!CommonUtil.isEmpty(content.videos)) {
				// The adapter and the video list are both cleared before adding, so the items are
				// built from offset 0.
				TopPlayListDetailActivity.getAdapter(activity).clearData();
				TopPlayListDetailActivity.getVideos(activity).clear();
				TopPlayListDetailActivity.addVideos(activity, content.videos);
				TopPlayListDetailActivity.getAdapter(activity).addItems(ContentItemBuilder.getInstance().buildItems(activity.getRefer(), content.videos,
						true, TopPlayListDetailActivity.getAdapter(activity), 0));
				TopPlayListDetailActivity.getAdapter(activity).notifyDataSetChanged();

				TopPlayListDetailActivity.getListView(activity).setShowHeader();
				TopPlayListDetailActivity.getListView(activity).setHideHeader();
			}

		}else {
			showStatus();
		}
	}

	@Override
	protected void onAuthFailure(int errorCode) {

	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
		TopPlayListDetailActivity.getListView(activity).stopLoading();
		showStatus();
	}

	private void showStatus() {
		// Status 4 is shown when a connection exists and 2 when it does not; the adapter is then
		// emptied so no stale rows remain.
		TopPlayListDetailActivity.getStatusView(activity).setStatus(NetworkUtil.isConnected(activity.context) ?
				4 : 2, activity.getRefer());
		TopPlayListDetailActivity.getAdapter(activity).clearData();
		TopPlayListDetailActivity.getAdapter(activity).notifyDataSetChanged();
	}

	private PlaylistVideosRequest(TopPlayListDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The tag argument is unused; it only selects this public constructor.
	 */
	public PlaylistVideosRequest(TopPlayListDetailActivity activity,
			PlayListDetailTag tag) {
		this(activity);
	}

	private final TopPlayListDetailActivity activity;

}
