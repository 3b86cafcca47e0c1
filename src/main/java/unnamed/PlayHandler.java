package unnamed;

import android.os.Handler;
import com.belvilor.android.vertical_food.ui.PlayActivity;

// SKELETON
public class PlayHandler extends Handler {
    public PlayHandler(PlayActivity a0) {}
}
