/*
 * Dialog button handler that declines a retry. When reportTry is set it logs a "pes" analytics
 * event with the current video's wid, sequence id and ctag plus try:0, then stops playback through
 * the play controller.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

public class PlayTryNoListener implements DialogInterface.OnClickListener {

    final PlayView playView;
    final boolean reportTry;

    public PlayTryNoListener(PlayView playView, boolean report) {
        this.playView = playView;
        reportTry = report;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With report false, only the event is skipped; the stop below still runs.
        if (reportTry) {
            Analytics.getInstance().event("pes", "wid:" + PlayView.getVideo(playView).wid,
                    "seq:" + PlayView.getVideo(playView).sequenceId, "ctag:" + PlayView.getVideo(playView).ctag, "try:0");
        }
        PlayView.getPlayController(playView).stop(true);
    }
}
