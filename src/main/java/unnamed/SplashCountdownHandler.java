/*
 * Countdown loop for the splash screen. Message 2 refreshes the skip label and, while seconds
 * remain, decrements the count and sends itself again one second later; at zero it sends message
 * 1, which navigates to the main screen and removes every pending message so no further tick runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_food.ui.LaunchActivity;

/**
 * 闪屏handler
 */
public class SplashCountdownHandler extends Handler {

    final LaunchActivity activity;

    public SplashCountdownHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LaunchActivity.navigateToMain(activity);
                this.removeCallbacksAndMessages(null);
                break;
            case 2:
                // The skip view may be absent, so the label is set only when it exists.
                if (LaunchActivity.getSkipView(activity) != null) {
                    LaunchActivity.getSkipView(activity).setText("跳过广告  " + LaunchActivity.getCountdown(activity) + "秒");
                }
                // E.g. a countdown of 3 shows 3, 2, 1 and 0 on successive ticks, then the tick at
                // 0 sends message 1.
                if (LaunchActivity.getCountdown(activity) > 0) {
                    LaunchActivity.decrementCountdown(activity);
                    this.sendEmptyMessageDelayed(2, 1000L);
                } else {
                    this.sendEmptyMessage(1);
                }
                break;
        }
    }
}
