package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;

/**
 * Keeps the watch record (position, update time) of a history row.
 */
public class WatchRecordManager {

	public static void update(HisVideo hisVideo) {
		// Saves the row as given. The caller sets its position and time.
		DaoManager.getDao(HisVideoDao.class).save(hisVideo);
	}
}
