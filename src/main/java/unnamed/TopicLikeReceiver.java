/*
 * While the topic home activity is not finishing and has an adapter, each broadcast redraws the
 * list. If the header has a like view, it also reloads the current topic's liked flag from the
 * topic DAO and applies it through updateLikeState. The intent's contents are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;

public class TopicLikeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()
                && TopicHomeActivity.getAdapter(activity) != null) {
        	TopicHomeActivity.getAdapter(activity).notifyDataSetChanged();
            if (TopicHomeActivity.getHeaderHolder(activity).likeView != null) {
                boolean liked = (DaoManager.getDao(TopicDao.class))
                        .liked(TopicHomeActivity.getTopic(activity).cid);
                 TopicHomeActivity.updateLikeState(activity, liked);
            }
        }
    }

    private TopicLikeReceiver(TopicHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The tag argument is unused; it only selects this public constructor.
     */
    public TopicLikeReceiver(TopicHomeActivity activity, TopicHomeClickListener tag) {
        this(activity);
    }

    private final TopicHomeActivity activity;
}
