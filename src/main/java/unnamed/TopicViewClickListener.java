/*
 * Opens the topic home screen for the topic shown in a TopicView when it is clicked, then resets
 * the view's new count to 0. The refer passed along is the view's own topic refer when set, and
 * otherwise the host BaseActivity's refer. subRefer is filled only inside a UserRecommendActivity.
 * Nothing happens when the view has no topic.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.belvilor.android.vertical_food.ui.BaseActivity;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.UserRecommendActivity;
import com.belvilor.android.vertical_food.ui.extendviews.TopicView;

public class TopicViewClickListener implements View.OnClickListener{
  final TopicView topicView;

  public TopicViewClickListener(TopicView topicView) {
    this.topicView = topicView;
  }

  @Override
  public void onClick(View v) {
    if (topicView.topic != null) {
      String subRefer = "";
      if (topicView.getContext() instanceof UserRecommendActivity) {
        subRefer = ((UserRecommendActivity) topicView.getContext()).getSubRefer();
      }
      // The context is cast to Activity, and to BaseActivity when no topic refer is set, so the
      // view must live in such an activity.
      TopicHomeActivity.invoke((Activity) topicView.getContext(), topicView.topic, TopicView.getTopicRefer(topicView) == null ? ((BaseActivity) topicView.getContext()).getRefer() : TopicView.getTopicRefer(topicView), TopicView.getTopicSource(topicView), subRefer);
      TopicView.setNewCount(topicView, 0);
    }
  }
}
