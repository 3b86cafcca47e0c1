/*
 * Pauses video in a PlayView when a broadcast arrives while the screen is on and Wi-Fi is
 * unavailable, then asks the user whether to keep playing. The screen flag comes from the
 * PlayView's ScreenStateReceiver. Pause time, pause position and the cached dialog are shared with
 * PlayView through its static accessors. The two dialog listeners reach the player through this
 * receiver's playView field.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

public class MobileNetworkReceiver extends BroadcastReceiver {

    final PlayView playView;

    public MobileNetworkReceiver(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ScreenStateReceiver.isScreenOn(PlayView.getScreenReceiver(playView)) && !NetworkUtil.isWifiAvailable()) {
            // Only a playing, connected video that is not downloaded is interrupted; a downloaded
            // video keeps playing and no dialog appears.
            if (PlayView.getPlayer(playView).isPlaying() && NetworkUtil.isConnected(context)
                    && !FileHelper.isVideoDownloaded(PlayView.getVideo(playView).wid)) {
                // The pause time (less the pauses so far) and position are saved before pausing, so
                // the resume listener can seek back.
                PlayView.setPauseTime(playView, System.currentTimeMillis() - PlayView.getPauseTime(playView));
                PlayView.setPausePosition(playView, PlayView.getPlayer(playView).getCurrentPosition());
                PlayView.getPlayer(playView).pause();
                // The dialog is built once and cached on the PlayView. Later broadcasts reuse it
                // and show it only if it is not already showing and the activity is not finishing.
                if (PlayView.getMobileNetDialog(playView) != null) {
                    if(!PlayView.getMobileNetDialog(playView).isShowing()&&!PlayView.getActivity(playView).isFinishing()) {
                        PlayView.getMobileNetDialog(playView).show();
                    }
                } else {

                    CustomDialogBuilder builder = new CustomDialogBuilder(PlayView.getActivity(playView));
                    builder.setTitle(PlayView.getActivity(playView).getString(R.string.mobile_net_tip));
                    builder.setCancelable(true);
                    builder.setLeftButton("继续播放", new MobileResumeListener(this));
                    builder.setRightButton("停止播放", new MobileStopListener(this));

                    // If the activity is finishing, no dialog is created, so the cache stays null
                    // and the next matching broadcast tries again.
                    if (!PlayView.getActivity(playView).isFinishing()) {
                        PlayView.setMobileNetDialog(playView, builder.create());
                        PlayView.getMobileNetDialog(playView).show();
                    }
                }
            }
        }
    }
}
