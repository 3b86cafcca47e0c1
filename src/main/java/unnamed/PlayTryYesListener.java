/*
 * Dialog button handler that accepts a retry. When reportTry is set it logs a "pes" analytics
 * event with the current video's wid, sequence id and ctag plus try:1, then calls retryPlay(false)
 * on the PlayView.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

public class PlayTryYesListener implements DialogInterface.OnClickListener {

    final PlayView playView;
    final boolean reportTry;

    public PlayTryYesListener(PlayView playView, boolean report) {
        this.playView = playView;
        reportTry = report;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (reportTry) {
            Analytics.getInstance().event("pes", "wid:" + PlayView.getVideo(playView).wid,
                    "seq:" + PlayView.getVideo(playView).sequenceId, "ctag:" + PlayView.getVideo(playView).ctag, "try:1");
        }
        // Runs whether or not the event was reported.
        playView.retryPlay(false);
    }
}
