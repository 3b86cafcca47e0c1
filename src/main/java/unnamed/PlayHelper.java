package unnamed;

import android.view.View;

// SKELETON
public class PlayHelper {
    public String getRefer() { return null; }
    public View getPlayerContainer() { return null; }
    public void onOrientationChanged(int a0) { }
    public void stopPlay(boolean a0) { }
}
