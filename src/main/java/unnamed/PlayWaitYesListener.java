/*
 * Handles the wait choice of a wait dialog. It sends a "plw" analytics event with the current
 * video's wid, sequence id, ctag and wait:1, then calls PlayView.keepWaiting, so the event is
 * recorded before waiting resumes.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

/**选择继续等待的事件*/
public class PlayWaitYesListener implements DialogInterface.OnClickListener {

    final PlayView playView;

    public PlayWaitYesListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().event("plw", "wid:" + PlayView.getVideo(playView).wid, "seq:" + PlayView.getVideo(playView).sequenceId, "ctag:" + PlayView.getVideo(playView).ctag, "wait:1");
        PlayView.keepWaiting(playView);
    }
}
