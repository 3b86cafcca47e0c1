package unnamed;

import android.content.Context;
import android.view.View;
import com.belvilor.android.framework.store.model.Video;

// SKELETON
public class CommonVideoItemBuilder {
    public CommonVideoItemBuilder(Context a0, Video a1, int a2, int a3, String a4) {}
    public View build() { return null; }
    public String pageRef;
    public String extraInfo;
    public String extraTag;
}
