package unnamed;

import android.support.v4.util.ArrayMap;

// SKELETON
public class RequestSigner {
    public static void sign(ArrayMap<String, String> a0) { }
}
