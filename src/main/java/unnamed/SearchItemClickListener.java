package unnamed;

import android.view.View;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

/**
 * A tap on a topic of either strip: both strips select it and the tab reloads filtered by it.
 */
public class SearchItemClickListener implements RecommendItemCallback {
    final SearchBaseFragment fragment;

    public SearchItemClickListener(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both strips select the same position, so they must list the same topics in the same
        // order.
        fragment.videoTopicHeaderView.topicView.selectItem(position);
        fragment.playlistTopicHeaderView.topicView.selectItem(position);
        Analytics.getInstance().event("chipps", "refer:" + fragment.getPageSource(), "pos:" + position,
                "rseq:" + fragment.searchActivity.getReferSeq());
        // The request reads the selected topic from the strip.
        fragment.loadData(SearchBaseFragment.LOAD_TYPE_FILTER);
    }

    @Override
    public boolean isEditable() {
        // Always false, so taps always reach onItemClick.
        return false;
    }
}
