package unnamed;

import android.content.Context;
import com.belvilor.android.framework.store.model.PlayList;

// SKELETON
public class PlaylistAttentionHelper {
    public static void attentionPlaylist(Context a0, PlayList a1, String a2, Object a3, String a4) { }
}
