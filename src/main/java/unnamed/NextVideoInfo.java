package unnamed;

import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class NextVideoInfo {
    public Video video;
}
