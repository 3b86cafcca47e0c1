package unnamed;

import android.view.View;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

// SKELETON
public class PlayerControls {
    public PlayerControls(PlayView a0, View a1) {}
    public void init() { }
    public void setVideo(Video a0) { }
    public void reset(boolean a0) { }
    public void setPlayButtonVisibility(int a0) { }
    public void setActionButtonsVisibility(int a0) { }
    public String getResolution() { return null; }
    public void hide() { }
    public void show() { }
    public void setSwitchTipVisible(boolean a0) { }
    public void showWithTimeout(int a0) { }
    public void showCompleteView() { }
}
