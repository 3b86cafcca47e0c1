/*
 * Launch task that initializes the Vitamio player library with the application context, then
 * increments the stored app launch counter, counting from 0 when it is unset.
 */
package unnamed;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.ui.LaunchActivity;

import io.vov.vitamio.Vitamio;

public class VitamioInitTask implements Runnable {

    final LaunchActivity activity;

    public VitamioInitTask(LaunchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        Vitamio.initialize(activity.getApplicationContext());
        PrefsUtil.saveCommonIntPrefs("flag_app_launch_count", PrefsUtil.getCommonIntPrefs("flag_app_launch_count", 0) + 1);
    }
}
