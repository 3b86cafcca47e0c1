/*
 * Broadcast receiver that refreshes a topic filter fragment's topic list when topics change. It
 * reacts only to intents whose "package" extra equals this app's package name, and only while the
 * host activity is not finishing. Change types 1, 2 and 3 all make the same refreshTopics call.
 * Any other value is ignored, including a missing extra, which reads as 0.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.vertical_food.ui.fragments.BaseTopicFilterFragment;

public class TopicChangeReceiver extends BroadcastReceiver {

    final BaseTopicFilterFragment fragment;

    private TopicChangeReceiver(BaseTopicFilterFragment fragment) {
      this.fragment = fragment;
    }

    public TopicChangeReceiver(BaseTopicFilterFragment fragment, HideFilterRunnable hideFilterRunnable) {
      this(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String packageName = intent.getStringExtra("package");
      if (context.getPackageName().equals(packageName)
        && !BaseTopicFilterFragment.getHostActivity(fragment).isFinishing()) {
        int changeType = intent.getIntExtra("change_topic", 0);
        switch (changeType) {
          case 1:
            BaseTopicFilterFragment.refreshTopics(fragment);
            break;
          case 2:
            BaseTopicFilterFragment.refreshTopics(fragment);
            break;
          case 3:
            //刷新话题列表
            BaseTopicFilterFragment.refreshTopics(fragment);
            break;
        }
      }
    }
  }
