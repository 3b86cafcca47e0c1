package unnamed;

import android.content.Context;

// SKELETON
public class PackageUtil {
    public static boolean isInstalled(Context a0, String a1) { return false; }
}
