/*
 * Message handler for the main tab activity that switches on the message code and passes each case
 * to a static helper on the activity. Code 104 ends tab loading and may select a tab, 105 updates
 * the badge and 108 refreshes the tabs; other codes fall through to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_food.ui.MainTabActivity;

public class MainTabHandler extends Handler {

    final MainTabActivity activity;

    public MainTabHandler(MainTabActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 104:
                MainTabActivity.setTabLoading(activity, false, msg.arg1);
                // A tab is selected only when arg1 is 0, and then only for arg2 values 0 or 1; any
                // other arg2 leaves the current tab.
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 0) {
                        MainTabActivity.selectTab(activity,0);
                    } else if (1 == msg.arg2) {
                        MainTabActivity.selectTab(activity,1);
                    }
                }
                break;
            case 105:
                MainTabActivity.updateBadge(activity);
                break;
            case 108:
                MainTabActivity.refreshTabs(activity);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
