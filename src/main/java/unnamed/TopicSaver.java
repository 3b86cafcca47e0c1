package unnamed;

import android.content.Intent;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.content.TopicContent;

import java.util.List;

/**
 * Stores the topics a response carries (their like state stays) and tells the topic lists.
 */
public class TopicSaver {

	/** Change type of the broadcast extra "change_topic": topics saved. */
	public static final int CHANGE_SAVED = 1;

	/**
	 * Saves the topics into TopicDao; with notify, then broadcasts TopicContent.ACTION_SAVE_TOPIC
	 * (extras "package" and "change_topic" = 1).
	 */
	public static void save(List<Topic> topics, boolean notify) {
		// Null or empty lists return at once. Nothing is written and nothing is broadcast, even
		// with notify.
		if (topics == null || topics.isEmpty()) {
			return;
		}
		DaoManager.getDao(TopicDao.class).saveAll(topics);
		if (notify) {
			Application app = Application.getInstance();
			Intent intent = new Intent(TopicContent.ACTION_SAVE_TOPIC);
			intent.putExtra("package", app.getPackageName());
			intent.putExtra("change_topic", CHANGE_SAVED);
			// change_topic 1 means saved here, while TopicLikeHelper uses 1 for like on another
			// action. Receivers must check the action first.
			app.sendBroadcast(intent);
		}
	}

	public static void saveTopics(List<Topic> topics, boolean notify) {
		save(topics, notify);
	}
}
