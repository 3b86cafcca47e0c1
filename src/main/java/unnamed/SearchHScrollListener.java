package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

/**
 * Keeps the in-list topic strip and the floating one at the same horizontal scroll.
 */
public class SearchHScrollListener implements ScrollChangedListener {
    final SearchBaseFragment fragment;

    public SearchHScrollListener(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View view, int x, int y) {
        // The strip that scrolled is followed by the other one; scrolls of any other view are ignored.
        if (view == fragment.videoTopicHeaderView.scrollView) {
            fragment.playlistTopicHeaderView.scrollView.scrollTo(x, y);
        } else if (view == fragment.playlistTopicHeaderView.scrollView) {
            fragment.videoTopicHeaderView.scrollView.scrollTo(x, y);
        }
    }
}
