package unnamed;

import android.widget.TextView;

// SKELETON
public class TextStyler {
    public static void setTextSize(TextView a0, int a1) { }
    public static boolean isLargeTextMode() { return false; }
}
