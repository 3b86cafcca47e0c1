/*
 * Playback state listener for the play activity. It passes related-video count changes to the
 * fragment in the related-video frame and finishes the activity when an exit notice asks for it;
 * empty notices do nothing.
 */
package unnamed;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;

public class PlayStateCallbackImpl implements PlayStateListener {

    final PlayActivity activity;

    private PlayStateCallbackImpl(PlayActivity activity) {
        this.activity = activity;
    }

    public PlayStateCallbackImpl(PlayActivity activity, PlayVideoRequest request) {
        this(activity);
    }

    @Override
    public void onRelateCountChanged(int count) {
        // A finishing activity is skipped, so no fragment is looked up or updated while it closes.
        if (!activity.isFinishing()) {
            RelateVideoFragment fragment = (RelateVideoFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.frame_relate_video);
            if (fragment != null) {
                fragment.onRelateCountChanged(count);
            }
            // A count of exactly 1 also refreshes the fragment's ad configuration, after the count
            // itself has been passed on.
            if (count == 1 && fragment != null) {
                fragment.onAdConfigChanged();
            }
        }
    }

    @Override
    public void onRelateEmpty() {

    }

    @Override
    public void onExitRequested(boolean finish) {
        if (finish) {
            activity.finish();
        }
    }
}
