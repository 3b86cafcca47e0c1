/*
 * Request for playlists related to the related-playlist activity's current playlist, ten at a
 * time. Mode 2 replaces the adapter's items and drives the full-screen status view, while any
 * other mode appends and only touches the footer. The stored response's last_pos is sent as the
 * next start, and a last_pos of "-1" in a response hides the footer.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.RelatePlayListActivity;

public class RelatePlaylistRequest extends GsonRequestWrapper {

    /**
     * 2 means the list is replaced and the status view is used; other values append.
     */
    private int mode;
    final RelatePlayListActivity activity;

    public RelatePlaylistRequest(RelatePlayListActivity activity, int mode,
                                 RelatePlaylistAccessTag accessTag) {
        this.activity=activity;
        this.mode = mode;
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        params.put("size", 10);
        // Before any response is stored no start is sent; after that the stored last_pos pages
        // forward.
        if (RelatePlayListActivity.getContent(activity)!= null) {
            params.put("start", RelatePlayListActivity.getContent(activity).last_pos);
        }
        // A missing current playlist sends an empty qdid.
        params.put("qdid", RelatePlayListActivity.getCurrentPlaylist(activity) == null ? "" : RelatePlayListActivity.getCurrentPlaylist(activity).id);
        return UrlBuilder.build(params.build(), "http://api.example/v4/qudan/relatedQudans.json");
    }

    @Override
    protected void onSuccess(Object o) {
        this.handlePlaylistContent((KeptPlaylistContent) o);
    }

    @Override
    protected void onPreExecute() {
        if (mode == 2) {
            // 开始加载
			RelatePlayListActivity.getFooter(activity).setHideFooter();
            // Loading status 0 is shown only when the adapter is empty, so a reload over existing
            // items keeps them visible.
            if (RelatePlayListActivity.getAdapter(activity).getCount() == 0) {
                RelatePlayListActivity.getStatusView(activity).setStatus(0, activity.getRefer());
            }
        }
    }

    @Override
    protected void onError(int stateCode, VolleyError error) {
        RelatePlayListActivity.getFooter(activity).setHideFooter();
        RelatePlayListActivity.getFooter(activity).hideLoading();
        RelatePlayListActivity.getFooter(activity).showLoading();

        // A mode 2 failure with no items shown sets status 1 when connected and 2 when offline.
        if (mode == 2 && RelatePlayListActivity.getAdapter(activity).getCount() == 0) {
            int status = NetworkUtil.isConnected(activity) ? 1 : 2;
            RelatePlayListActivity.getStatusView(activity).setStatus(status, activity.getRefer());
        }
    }

    @Override
    protected void onAuthFailure(int stateCode) {

    }

    protected void handlePlaylistContent(KeptPlaylistContent content) {
        // Stored even when null, so the next generalUrl call and the checks below read this
        // response.
        RelatePlayListActivity.setContent(activity, content);
        RelatePlayListActivity.getFooter(activity).showLoading();
        RelatePlayListActivity.getFooter(activity).hideLoading();
        if (mode == 2) {
            // Mode 2 sets status 3 for any response, before the empty check may change it to 1.
            RelatePlayListActivity.getStatusView(activity).setStatus(3, activity.getRefer());
        }
        if (RelatePlayListActivity.getContent(activity) != null && !CommonUtil.isEmpty(RelatePlayListActivity.getContent(activity).topics)) {
            TopicSaver.saveTopics(RelatePlayListActivity.getContent(activity).topics, true);
        }

        // Null content or no related playlists hides the footer and returns, leaving the adapter's
        // items as they were.
        if (RelatePlayListActivity.getContent(activity) == null || CommonUtil.isEmpty(RelatePlayListActivity.getContent(activity).relatedQudans)) {
            RelatePlayListActivity.getFooter(activity).setHideFooter();
            if (mode == 2 && RelatePlayListActivity.getAdapter(activity).getCount() == 0) {
                RelatePlayListActivity.getStatusView(activity).setStatus(1, activity.getRefer());
            }
            return;
        }
        if (mode == 2) {
            RelatePlayListActivity.getAdapter(activity).replaceItems(RelatePlayListActivity.getContent(activity).relatedQudans);
        } else {
            RelatePlayListActivity.getAdapter(activity).appendItems(RelatePlayListActivity.getContent(activity).relatedQudans);
        }
        RelatePlayListActivity.getAdapter(activity).notifyDataSetChanged();
        // last_pos is compared with the string "-1"; any other value, null included, shows the
        // footer for another page.
        if ("-1".equals(RelatePlayListActivity.getContent(activity).last_pos)) {
            RelatePlayListActivity.getFooter(activity).setHideFooter();
        } else {
            RelatePlayListActivity.getFooter(activity).setShowFooter();
        }
    }
}
