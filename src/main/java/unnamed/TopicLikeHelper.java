/*
 * Sends a topic like or unlike as a POST and updates the stored topic only when the reply's result
 * is true. likeTopic and unlikeTopic differ only in the like flag. That flag picks the endpoint,
 * the direction of the count step, the toast text and the broadcast code. saveLike adjusts the
 * stored copy's qudanCount, mirrors it onto the caller's Topic and records the liked flag by cid.
 * Failures, including a false result, change nothing and show a toast only when showTip is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.TopicContent;
import com.belvilor.android.vertical_food.content.TopicLikeContent;

/**
 * Likes and unlikes topics on the server. On success the like state and the like count
 * (qudanCount) are stored in TopicDao and, when asked, action_change_topic is broadcast with
 * change_topic 1 (like) or 2 (unlike).
 */
public class TopicLikeHelper {

	public static final int CHANGE_LIKE = 1;
	public static final int CHANGE_UNLIKE = 2;

	/**
	 * showTip: a toast on the result; notify: broadcast the change. The listener, the refers and
	 * the last flag are not used.
	 */
	public static void likeTopic(Topic topic, boolean showTip, boolean notify, Object listener, String refer, String subRefer, boolean recommend) {
		new LikeRequest(topic, true, showTip, notify).start(Request.Method.POST, TopicLikeContent.class);
	}

	public static void unlikeTopic(Topic topic, boolean showTip, boolean notify, Object listener, String refer, String subRefer) {
		new LikeRequest(topic, false, showTip, notify).start(Request.Method.POST, TopicLikeContent.class);
	}

	/** Stores the new state and count of a topic. */
	private static void saveLike(Topic topic, boolean like) {
		TopicDao dao = DaoManager.getDao(TopicDao.class);
		// The stored copy's count is the base when one exists. With no stored row, the caller's
		// topic itself is counted and saved.
		Topic stored = dao.getTopic(topic.cid);
		if (stored == null) {
			stored = topic;
		}
		// The count never drops below zero: a count of 0 that is unliked stays 0, and 5 liked
		// becomes 6. The stored and caller copies both get the same value.
		int count = Math.max(0, stored.qudanCount + (like ? 1 : -1));
		stored.qudanCount = count;
		topic.qudanCount = count;
		dao.save(stored);
		dao.setLiked(topic.cid, like);
	}

	/** POST topic/like.json or topic/unlike.json. */
	private static class LikeRequest extends GsonRequestWrapper<TopicLikeContent> {
		private final Topic topic;
		private final boolean like;
		private final boolean showTip;
		private final boolean notify;

		LikeRequest(Topic topic, boolean like, boolean showTip, boolean notify) {
			this.topic = topic;
			this.like = like;
			this.showTip = showTip;
			this.notify = notify;
		}

		@Override
		protected String generalUrl() {
			return like ? "http://api.example/v4/topic/like.json" : "http://api.example/v4/topic/unlike.json";
		}

		@Override
		protected ArrayMap<String, String> getPostParams() {
			ArrayMap<String, String> map = new ArrayMap<String, String>();
			map.put("cid", topic.cid);
			return map;
		}

		@Override
		protected void onSuccess(TopicLikeContent content) {
			// A parsed reply with result false is treated as a failure and leaves the store
			// untouched.
			if (!content.result) {
				onFailed();
				return;
			}
			saveLike(topic, like);
			// Toasts and broadcasts use the application instance, since the request keeps no
			// context of its own.
			Context context = Application.getInstance();
			if (showTip) {
				CommonUtil.showToast(context, like ? R.string.topic_like_done : R.string.topic_unlike_done, Toast.LENGTH_SHORT);
			}
			if (notify) {
				Intent intent = new Intent(TopicContent.ACTION_CHANGE_TOPIC);
				intent.putExtra("package", context.getPackageName());
				// The change goes out as 1 (CHANGE_LIKE) or 2 (CHANGE_UNLIKE), with the topic's
				// cid alongside.
				intent.putExtra("change_topic", like ? CHANGE_LIKE : CHANGE_UNLIKE);
				intent.putExtra("cid", topic.cid);
				context.sendBroadcast(intent);
			}
		}

		private void onFailed() {
			if (showTip) {
				CommonUtil.showToast(Application.getInstance(), R.string.topic_like_failed, Toast.LENGTH_SHORT);
			}
		}

		@Override
		protected void onError(int code, VolleyError error) {
			onFailed();
		}

		@Override
		protected void onAuthFailure(int code) {
			onFailed();
		}
	}
}
