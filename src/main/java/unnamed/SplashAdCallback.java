/*
 * Splash ad listener for the launch activity. Dismissal and failure hand control back to the
 * activity, and clicks log an analytics event with the ad id. When the ad appears it logs a
 * display event, sets the countdown and starts the countdown handler with message 2. If the
 * builder reports the ad ready, the skip button is shown with the remaining seconds and wired to
 * end the splash early.
 */
package unnamed;

import android.view.View;

import com.baidu.mobads.SplashAdListener;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.ui.LaunchActivity;

public class SplashAdCallback implements SplashAdListener {

    final LaunchActivity activity;
    final String adId;

    public SplashAdCallback(LaunchActivity activity, String adId) {
        this.activity = activity;
        this.adId=adId;
    }

    @Override
    public void onAdDismissed() {
        LaunchActivity.proceedAfterAdDismissed(activity);
    }

    @Override
    public void onAdFailed(String error) {
        LogUtil.d("-------error msg = " + error);
        LaunchActivity.proceedAfterAdFailed(activity);
    }

    @Override
    public void onAdPresent() {
        Analytics.getInstance().event("addis", "refer:" + activity.getRefer() + "_bdad", "rseq:" + activity.getReferSeq());
        // The countdown is set before the ready check so both branches start from the ad duration.
        LaunchActivity.setCountdown(activity,ContentItemBuilder.getInstance().getAdDuration());
        if (ContentItemBuilder.getInstance().isAdReady()) {
            LaunchActivity.getSkipView(activity).setVisibility(View.VISIBLE);
            LaunchActivity.getHandler(activity).sendEmptyMessage(2);

            LaunchActivity.setCountdown(activity,ContentItemBuilder.getInstance().getAdDuration());
            // The skip countdown is never shorter than 3 seconds, e.g. a duration of 1 becomes 3.
            if (LaunchActivity.getCountdown(activity) < 3) {
                LaunchActivity.setCountdown(activity,3);
            }
            LaunchActivity.getSkipView(activity).setText("跳过广告  " + LaunchActivity.getCountdown(activity) + "秒");
            LaunchActivity.getSkipView(activity).setOnClickListener(new SplashSkipClickListener(this));
        } else {
            // Without a ready ad the countdown gets one extra second before ticking starts, e.g. 5
            // becomes 6.
            LaunchActivity.setCountdown(activity, LaunchActivity.getCountdown(activity) + 1);
            LaunchActivity.getHandler(activity).sendEmptyMessage(2);
        }
    }

    @Override
    public void onAdClick() {
        Analytics.getInstance().event("adcli", "refer:" + activity.getRefer(), "adid:" + adId, "rseq:" + activity.getReferSeq());
    }
}
