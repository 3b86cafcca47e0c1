/*
 * Toggles the like state of the topic shown in a TopicView when it is clicked. It reads the
 * current state from TopicDao and calls TopicLikeHelper to unlike or like. It then flips the
 * button text and background to the new state right away, without waiting for a result. Any
 * exception is logged and dropped, and if it happens before the button update the button keeps its
 * old look.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.BaseActivity;
import com.belvilor.android.vertical_food.ui.UserRecommendActivity;
import com.belvilor.android.vertical_food.ui.extendviews.TopicView;

public class LikeTopicClickListener  implements View.OnClickListener{
  final TopicView topicView;

  public LikeTopicClickListener(TopicView topicView) {
    this.topicView = topicView;
  }

  @Override
  public void onClick(View v) {
    try {
      if (topicView.topic != null) {
        boolean liked = DaoManager.getDao(TopicDao.class).liked(topicView.topic.cid);
        // subRefer stays empty unless the view sits inside a UserRecommendActivity.
        String subRefer = "";
        if (topicView.getContext() instanceof UserRecommendActivity) {
          subRefer = ((UserRecommendActivity) topicView.getContext()).getSubRefer();
        }
        if (liked) {
          // The view's own like refer is used when it is set; otherwise the host activity is cast
          // to BaseActivity and its refer is used.
          TopicLikeHelper.unlikeTopic(topicView.topic, true, true, TopicView.getLikeListener(topicView), TopicView.getLikeRefer(topicView) == null ? ((BaseActivity) topicView.getContext()).getRefer() : TopicView.getLikeRefer(topicView), subRefer);
        } else {
          // The second argument is true only when no like listener is set on the view.
          TopicLikeHelper.likeTopic(topicView.topic, TopicView.getLikeListener(topicView) == null, true, TopicView.getLikeListener(topicView), TopicView.getLikeRefer(topicView) == null ? ((BaseActivity) topicView.getContext()).getRefer() : TopicView.getLikeRefer(topicView), subRefer, true);
        }
        // liked holds the state from before the click, so a topic that was liked now shows the
        // like label, and one that was not shows the liked label.
        topicView.likeButton.setText(liked ? R.string.app_btn_like : R.string.app_btn_liked);
        topicView.likeButton.setBackgroundResource(liked ? R.drawable.bg_attention_btn : R.drawable.bg_attention_btn_sel);
      }
    }catch (Exception e){
      LogUtil.e(e);
    }
  }
}
