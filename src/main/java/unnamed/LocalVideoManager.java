package unnamed;

import android.content.Context;
import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class LocalVideoManager {
    public static LocalVideoManager getInstance() { return null; }
    public boolean isLocal(Context a0, Video a1) { return false; }
    public void addTask(Context a0, Video a1, boolean a2, String a3, int a4, String a5, String a6) { }
}
