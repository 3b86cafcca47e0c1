/*
 * Dialog click handler that asks the play activity to retry playback through its static retry
 * helper, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_food.ui.PlayActivity;

public class PlayRetryClickListener implements DialogInterface.OnClickListener {

    final PlayActivity activity;

    public PlayRetryClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayActivity.retryPlay(activity);
    }
}
