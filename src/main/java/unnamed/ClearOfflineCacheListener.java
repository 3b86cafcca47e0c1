/*
 * Dialog click handler that deletes two common preference keys when a button it is attached to is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.ui.MainTabActivity;

public class ClearOfflineCacheListener implements DialogInterface.OnClickListener {

    final MainTabActivity activity;

    public ClearOfflineCacheListener(MainTabActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both keys are removed whichever button was pressed, because the which argument is never
        // checked.
        PrefsUtil.deleteCommonKey("flag_bootstrap_general_offline_pl");
        PrefsUtil.deleteCommonKey("flag_bootstrap_general_offline_album");
    }
}
