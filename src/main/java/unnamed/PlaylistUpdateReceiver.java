/*
 * Broadcast receiver for the play activity that reacts to topic and playlist actions. Delete, save
 * or change topic actions clear the play session's queue, and a playlist update action refreshes
 * the fragment in the related-video frame if one is attached; any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;

public class PlaylistUpdateReceiver extends BroadcastReceiver {

    final PlayActivity activity;

    private PlaylistUpdateReceiver(PlayActivity activity) {
        this.activity = activity;
    }

    public PlaylistUpdateReceiver(PlayActivity activity, PlayVideoRequest request) {
        this(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_delete_topic".equals(action)
                || "action_save_topic".equals(action)
                || "action_change_topic".equals(action)) {
            // Without a play controller there is no session to clear, so the topic actions then do
            // nothing.
            if (activity.playController != null) {
                activity.playController.getSession().queue.clear();
            }
        } else if ("action_playlist_update".equals(action)) {
            RelateVideoFragment fragment = (RelateVideoFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.frame_relate_video);
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
