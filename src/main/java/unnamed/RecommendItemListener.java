/*
 * Handles item taps in the recommend activity's topic bar. It selects and scrolls to the tapped
 * tab in both the inline and the floating topic bars, then switches the category id and reloads
 * data in mode 4. The editable state is taken from the activity's editing flag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.ui.UserRecommendActivity;

public class RecommendItemListener implements RecommendItemCallback {
    public RecommendItemListener(UserRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.topicBar.tabStrip.selectTab(position);
        activity.floatingTopicBar.tabStrip.selectTab(position);
        activity.topicBar.tabStrip.scrollToTab(position);
        activity.floatingTopicBar.tabStrip.scrollToTab(position);
        // The topic is read from the inline bar's adapter, so both bars must list topics in the
        // same order.
        Topic topic = 
        		activity.topicBar.topicAdapter.getList().get(position);
        // An empty cid or "1" falls back to cid "2" without touching either topic header; any
        // other topic also sets both headers to the tapped topic.
        if (TextUtils.isEmpty(topic.cid) ||
                "1".equals(topic.cid)) {
            UserRecommendActivity.setCid(activity, 
                    "2");
            // Card content is cleared before loadData in both branches, so the load starts without
            // the previous category's cards.
            UserRecommendActivity.setCardContent(activity, 
                    null);
            activity.loadData(4);
        } else {
            activity.topicBar.topicHeader.setTopic(topic);
            activity.floatingTopicBar.topicHeader.setTopic(topic);
            UserRecommendActivity.setCid(activity, 
                    topic.cid);
            UserRecommendActivity.setCardContent(activity, 
            		null);
            activity.loadData(4);
        }
    }

    @Override
    public boolean isEditable() {
        return UserRecommendActivity.
                                        isEditing(activity);
    }
    
    private final UserRecommendActivity activity;
}
