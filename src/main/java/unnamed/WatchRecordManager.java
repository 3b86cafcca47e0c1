package unnamed;

import com.belvilor.android.framework.store.model.HisVideo;

// SKELETON
public class WatchRecordManager {
    public static void update(HisVideo a0) { }
}
