/*
 * Handles the stop choice of a wait dialog. It sends a "plw" analytics event with the video's wid,
 * sequence id, ctag and wait:0, then stops playback with the play controller's stop(true).
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

/** 点击停止播放的事件
 */
public class PlayWaitNoListener implements DialogInterface.OnClickListener {

    final PlayView playView;

    public PlayWaitNoListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().event("plw", "wid:" + PlayView.getVideo(playView).wid, "seq:" + PlayView.getVideo(playView).sequenceId, "ctag:" + PlayView.getVideo(playView).ctag, "wait:0");
        PlayView.getPlayController(playView).stop(true);
    }
}
