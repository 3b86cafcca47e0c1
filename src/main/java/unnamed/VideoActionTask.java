package unnamed;

import android.content.Context;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.BaseActivity;

// SKELETON
public class VideoActionTask {
    public VideoActionTask(Context a0, int a1) {}
    public void setSource(BaseActivity a0) { }
    public void setVideo(Video a0) { }
    public void setRef(String a0) { }
    public void execute() { }
}
