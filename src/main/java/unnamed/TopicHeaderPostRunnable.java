package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

/**
 * Runs after new topics are set: the floating strip starts hidden, at the in-list strip's scroll.
 */
public class TopicHeaderPostRunnable implements Runnable {
    final SearchBaseFragment fragment;

    public TopicHeaderPostRunnable(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The floating strip is set to the in-list strip's horizontal scroll before it is hidden,
        // so it shows at the same place.
        fragment.playlistTopicHeaderView.scrollView.scrollTo(fragment.videoTopicHeaderView.scrollView.getScrollX(), 0);
        fragment.playlistTopicHeaderView.setVisibility(View.GONE);
    }
}
