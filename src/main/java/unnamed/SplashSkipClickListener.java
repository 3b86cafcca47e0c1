/*
 * Skip button handler that sends message 1 to the launch activity's handler, taking the same
 * navigation path as a finished countdown and clearing pending ticks.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.LaunchActivity;

/**
 * 广告跳过按钮点击函数
 */
class SplashSkipClickListener implements View.OnClickListener {
    final SplashAdCallback splashListener;

    SplashSkipClickListener(SplashAdCallback splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.getHandler(splashListener.activity).sendEmptyMessage(1);
    }
}
