/*
 * Tracks whether the screen is on for a PlayView and pauses its player when the screen turns off.
 * The flag starts true, so MobileNetworkReceiver treats the screen as on until an off broadcast
 * arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.vertical_food.ui.widget.PlayView;

public class ScreenStateReceiver extends BroadcastReceiver {

    private boolean screenOn = true;
    final PlayView playView;

    public ScreenStateReceiver(PlayView playView) {
        this.playView = playView;
    }

    public static boolean isScreenOn(ScreenStateReceiver receiver) {
        return receiver.screenOn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOn = false;
            //屏幕灭了后暂停播放
            PlayView.getPlayer(playView).pause();
            playView.updatePlayState(1, false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // Screen-on only restores the flag; playback is not resumed here.
            screenOn = true;
        }
    }
}
