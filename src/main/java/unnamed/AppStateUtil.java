package unnamed;

import android.content.Context;

// SKELETON
public class AppStateUtil {
    public static boolean isActive(Context a0, boolean a1) { return false; }
}
