package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

/**
 * Told when the feedback sender is done; the fragment may then submit again.
 */
public class FeedbackCallback {
    final SearchBaseFragment fragment;

    public FeedbackCallback(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    /** success: every stored record reached the server. */
    public void onSendFinished(boolean success) {
        // This is cleared on failure too, so a failed send does not block the next submission.
        fragment.isFeedbackSubmitting = false;
    }
}
