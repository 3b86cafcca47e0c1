/*
 * Paged request for one playlist's videos on the playlist detail activity, run in one of three
 * modes that differ in the start sent, where results go and how the first and last known positions
 * move. Mode 1 sends an empty start, takes both positions from the response, restores the last
 * watched video and may scroll to a saved position. Mode 2 asks for the ten items before the first
 * position and prepends them, and mode 3 asks from the last position and appends. The response is
 * stored on the activity and every later step reads it back from there.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;
import com.belvilor.android.vertical_food.ui.PlayListDetailActivity;

import java.util.List;

public class PlaylistVideosPageRequest extends GsonRequestWrapper {

    final PlayListDetailActivity activity;
    /**
     * Holds 1, 2 or 3; it picks the start offset, where new items go and how positions are
     * updated.
     */
    private int mode;
    /**
     * Sent as the wid parameter with every page.
     */
    private String videoId;

    public PlaylistVideosPageRequest(PlayListDetailActivity activity, int mode, String videoId,
                                  RequestAccessTag accessTag) {
        this.activity=activity;
        this.mode = mode;
        this.videoId = videoId;
    }

    @Override
    protected void onPreExecute() {
        // Only mode 1 sets load status 0 before the request; the paging modes leave the status
        // view alone.
        if (mode == 1) {
            PlayListDetailActivity.setLoadStatus(activity,0,activity.getRefer());
        }
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        params.put("qdid", PlayListDetailActivity.getPlaylist(activity).id);
        // A page size of 10 matches the step used for the mode 2 offset below.
        params.put("size", 10);
        if (mode == 1) {
            params.put("start", "");
        } else if (mode == 2) {
            // Steps back one page from the first known position and clamps at 0, e.g. a first
            // position of 25 gives start 15 and a first position of 4 gives 0.
            params.put("start", Math.max(0, PlayListDetailActivity.getFirstPos(activity) - 10));
        } else {
            // Continues from the last known position; a last position of 0 is treated as unset and
            // 10 is sent instead.
            params.put("start", PlayListDetailActivity.getLastPos(activity) != 0 ?
                    PlayListDetailActivity.getLastPos(activity) : 10);
        }
        params.put("wid", videoId);
        // For makeQudan playlists posByHistory is always false; otherwise it carries the
        // playlist's liked flag as text.
        if (PlayListDetailActivity.getPlaylist(activity).makeQudan) {
            params.put("isMakeQudan", "true");
            params.put("posByHistory", "false");
        } else {
            params.put("isMakeQudan", "false");
            params.put("posByHistory", String.valueOf(PlayListDetailActivity.getPlaylist(activity).liked));
        }
        return UrlBuilder.build(params.build(), "http://api.example/v4/qudan/videos.json");
    }

    @Override
    protected void onSuccess(Object o) {
        this.handleVideosContent((PlaylistVideosContent) o);
    }

    @Override
    protected void onError(int stateCode, VolleyError error) {
        // On failure the list's loading view is hidden before the mode-specific empty handling
        // runs.
        PlayListDetailActivity.getListView(activity).hideLoading();
        handleEmptyState();
    }

    @Override
    protected void onAuthFailure(int stateCode) {

    }

    protected void handleVideosContent(PlaylistVideosContent videosContent) {
        // Stored first, even when null, so the checks below and every helper read this response.
        PlayListDetailActivity.setVideosContent(activity,videosContent);
        if (PlayListDetailActivity.getVideosContent(activity) != null) {
            TopicSaver.saveTopics(PlayListDetailActivity.getVideosContent(activity).topics, false);
        }
        if (mode == 1) {
            // Status 3 is set as soon as a mode 1 response arrives, before the empty check, which
            // may replace it.
            PlayListDetailActivity.setLoadStatus(activity,3,activity.getRefer());
            if (PlayListDetailActivity.getVideosContent(activity) != null) {
                if (PlayListDetailActivity.getVideosContent(activity).playlist != null) {
                    // Copies the server's liked and pinned state onto the activity's playlist,
                    // then pushes the returned playlist to the like state, header and footer.
                    PlayListDetailActivity.getPlaylist(activity).liked = PlayListDetailActivity.getVideosContent(activity).playlist.liked;
                    PlayListDetailActivity.getPlaylist(activity).isPinned = PlayListDetailActivity.getVideosContent(activity).playlist.isPinned;
                    PlayListDetailActivity.updateLikeState(activity,PlayListDetailActivity.getPlaylist(activity).liked);
                    PlayListDetailActivity.getHeaderView(activity).setPlayList(PlayListDetailActivity.getVideosContent(activity).playlist);
                    PlayListDetailActivity.getFooterView(activity).setPlayList(PlayListDetailActivity.getVideosContent(activity).playlist);
                }
            }
        } else if (mode == 2) {
            PlayListDetailActivity.getListView(activity).showLoading();
        }
        PlayListDetailActivity.getListView(activity).hideLoading();
        // Null content or an empty video list stops here, so the helpers below can assume content
        // with at least one video.
        if (PlayListDetailActivity.getVideosContent(activity) == null || CommonUtil.isEmpty(PlayListDetailActivity.getVideosContent(activity).videos)) {
            handleEmptyState();
            return;
        }

        // Positions are updated in populateVideos before updateHeaderFooter reads them, so the
        // order of these calls matters.
        restoreLastWatched();
        populateVideos();
        scrollToLastPosition();
        updateHeaderFooter();
    }

    private void restoreLastWatched() {
        // 更新上次看到本视频的位置
        try {

            // Only mode 1 restores it, and only when the server sent a non-empty last watched wid;
            // the adapter then marks that video as current.
            if (mode == 1 && StringUtil.isNotNull(PlayListDetailActivity.getVideosContent(activity).last_watch_wid)) {
                PlayListDetailActivity.setLastWatchedVideo(activity,new ScanVideo(PlayListDetailActivity.getVideosContent(activity).last_watch_wid));
                PlayListDetailActivity.getVideoAdapter(activity).setCurrentVideo(PlayListDetailActivity.getLastWatchedVideo(activity));
            }
        } catch (Exception e) {
            // Any exception is logged and dropped, so a bad last watched entry does not stop the
            // page from being shown.
            LogUtil.e(e);
        }
    }

    private void populateVideos() {
        if (this.mode == 2) {
            // The video list is cleared before building, so the size passed to buildItems is 0 in
            // mode 2.
            PlayListDetailActivity.getVideoList(activity).clear();
            List items = ContentItemBuilder.getInstance().buildItems(activity.getRefer(), PlayListDetailActivity.getVideosContent(activity).videos,
                    true, PlayListDetailActivity.getVideoAdapter(activity), PlayListDetailActivity.getVideoList(activity).size());
            // New items go to the top of the adapter, and selecting items.size() keeps the former
            // first row in view, e.g. 10 new items select row 10.
            PlayListDetailActivity.getVideoAdapter(activity).getItems().addAll(0, items);
            PlayListDetailActivity.getVideoAdapter(activity).notifyDataSetChanged();
            PlayListDetailActivity.getListView(activity).setSelection(items.size());
        } else {
            // Other modes append; the boolean is true only for mode 1, and the current video list
            // size is passed as the starting count.
            PlayListDetailActivity.getVideoAdapter(activity).getItems().addAll(ContentItemBuilder.getInstance().buildItems(activity.getRefer(),
                    PlayListDetailActivity.getVideosContent(activity).videos, this.mode == 1, PlayListDetailActivity.getVideoAdapter(activity),
                    PlayListDetailActivity.getVideoList(activity).size()));
            PlayListDetailActivity.getVideoAdapter(activity).notifyDataSetChanged();
        }
        if (this.mode == 2) {
            // Mode 2 only lowers the first position, e.g. first position 15 and response start 5
            // give 5, while a larger response start leaves it as it was.
            PlayListDetailActivity.setFirstPos(activity,Math.min(PlayListDetailActivity.getFirstPos(activity), PlayListDetailActivity.getVideosContent(activity).start_pos));
        } else if (this.mode == 3) {
            // Mode 3 keeps the larger last position, e.g. 20 and 30 give 30, except that a
            // response last_pos of -1 sets -1 outright, which later hides the footer.
            PlayListDetailActivity.setLastPos(activity,PlayListDetailActivity.getVideosContent(activity).last_pos == -1 ? -1
                    : Math.max(PlayListDetailActivity.getLastPos(activity), PlayListDetailActivity.getVideosContent(activity).last_pos));
        } else {
            // Mode 1 takes both positions straight from the response, replacing any earlier
            // values.
            PlayListDetailActivity.setFirstPos(activity,PlayListDetailActivity.getVideosContent(activity).start_pos);
            PlayListDetailActivity.setLastPos(activity,PlayListDetailActivity.getVideosContent(activity).last_pos);
        }
    }

    private void handleEmptyState() {
        // 空数据
        if (mode == 1) {
            // An empty mode 1 result sets status 4 when the network is connected and 2 when not,
            // then marks the adapter empty and redraws it.
            int status = NetworkUtil.isConnected(activity.context) ? 4 : 2;
            PlayListDetailActivity.getLoadStatusView(activity).setStatus(status, activity.getRefer());
            PlayListDetailActivity.getVideoAdapter(activity).markEmpty();
            PlayListDetailActivity.getVideoAdapter(activity).notifyDataSetChanged();
        } else if (mode == 3) {
            // An empty mode 3 result hides the footer; mode 2 has no empty handling beyond the
            // hidden loading view.
            PlayListDetailActivity.getListView(activity).setHideFooter();
        }
    }

    private void scrollToLastPosition() {
        // Scrolls only in mode 1, and only when a saved wid or the server's last watched wid is
        // present.
        if (mode == 1 && (StringUtil.isNotNull(PlayListDetailActivity.getSavedWid(activity))
                || StringUtil.isNotNull(PlayListDetailActivity.getVideosContent(activity).last_watch_wid))) {
            int position = PlayListDetailActivity.getSavedPos(activity);
            // Positions of 3 or less stay at the top; larger ones are placed below the sticky view
            // and header, whose heights add up to the top offset.
            if (position > 3) {
                PlayListDetailActivity.getListView(activity).setSelectionFromTop(position,
                        PlayListDetailActivity.getStickyView(activity).getHeight() + PlayListDetailActivity.getHeaderView(activity).getHeight());
            }
            // 400 ms later a PlaylistScrollRunnable loads more if the list still can; it is posted
            // even when no jump was made.
            PlayListDetailActivity.getListView(activity).postDelayed(new PlaylistScrollRunnable(this), 400);
        }
    }

    private void updateHeaderFooter() {
        // 更新头部、尾部状态
        // Both follow the widened positions, so a page on the other side cannot bring them back.
        if (PlayListDetailActivity.getFirstPos(activity) < 0) {
            PlayListDetailActivity.getListView(activity).setHideHeader();
        } else {
            PlayListDetailActivity.getListView(activity).setShowHeader();
        }

        // The footer hides when the last position equals the playlist total (when the response
        // carries the playlist) or is -1.
        if (PlayListDetailActivity.getVideosContent(activity).playlist != null
                && PlayListDetailActivity.getLastPos(activity) == PlayListDetailActivity.getVideosContent(activity).playlist.total ||
                PlayListDetailActivity.getLastPos(activity) == -1) {
            PlayListDetailActivity.getListView(activity).setHideFooter();
        } else {
            PlayListDetailActivity.getListView(activity).setShowFooter();
        }
    }
}
