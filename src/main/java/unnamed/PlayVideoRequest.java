/*
 * Network request that fetches one video's details for the play activity by video id and qdid.
 * Success, error and auth failure each first dismiss the activity's loading dialog if it exists
 * and the activity is not finishing, and both failure paths then report a load failure. On a
 * usable response the topics are saved, the first video becomes current, the UI is updated and the
 * play controller loads that video with the current refer.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.content.KeptVideoContent;
import com.belvilor.android.vertical_food.ui.PlayActivity;

public class PlayVideoRequest extends GsonRequestWrapper {
    final PlayActivity activity;

    public PlayVideoRequest(PlayActivity activity) {
        this.activity=activity;
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        // Both values are read from the activity when the URL is built, so they must be set before
        // the request runs.
        params.put("video", PlayActivity.getVideoId(activity));
        params.put("qdid", PlayActivity.getQdid(activity));
        return UrlBuilder.build(params.build(), "http://api.example/v4/video/getVideoInfo.json");
    }

    @Override
    protected void onSuccess(Object response) {
        this.handleVideoContent((KeptVideoContent) response);
    }

    @Override
    protected void onError(int stateCode, VolleyError error) {
        if (PlayActivity.getLoadingDialog(activity) != null && !activity.isFinishing()) {
            PlayActivity.getLoadingDialog(activity).dismiss();
        }
        PlayActivity.onVideoLoadFailed(activity);
    }

    @Override
    protected void onAuthFailure(int stateCode) {
        if (PlayActivity.getLoadingDialog(activity) != null && !activity.isFinishing()) {
            PlayActivity.getLoadingDialog(activity).dismiss();
        }
        PlayActivity.onVideoLoadFailed(activity);
    }

    protected void handleVideoContent(KeptVideoContent videoContent) {
        if (PlayActivity.getLoadingDialog(activity) != null && !activity.isFinishing()) {
            PlayActivity.getLoadingDialog(activity).dismiss();
        }
        // Null or no videos is handled as the error paths are.
        if (videoContent == null || CommonUtil.isEmpty(videoContent.videos)) {
            PlayActivity.onVideoLoadFailed(activity);
            return;
        }
        // Topics are saved before the video is set, with true here, while the playlist page
        // request passes false.
        TopicSaver.saveTopics(videoContent.topics, true);
        // Only the first video in the list is used; any further entries in the response are
        // ignored here.
        PlayActivity.setVideo(activity, videoContent.videos.get(0));
        PlayActivity.updateUi(activity);
        activity.playController.load(PlayActivity.getCurrentVideo(activity), PlayActivity.getCurrentRefer(activity));
    }
}
