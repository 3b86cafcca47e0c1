/*
 * Dialog click handler that finishes the play activity it was built with; the button index is
 * ignored, so any button it is attached to exits.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_food.ui.PlayActivity;

public class PlayExitClickListener implements DialogInterface.OnClickListener {

    final PlayActivity activity;

    public PlayExitClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
