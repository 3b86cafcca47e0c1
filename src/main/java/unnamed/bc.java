package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

// SKELETON
public class bc {
    public static ProgressDialog b(Activity a0, String a1) { return null; }
}
