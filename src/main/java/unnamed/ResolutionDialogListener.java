/*
 * Handles a choice in the user center activity's resolution dialog. When the chosen index differs
 * from the current one, it stores the index, saves the matching preference string and refreshes
 * the shown resolution. In every case the dialog is dismissed and an analytics event is logged.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.ui.UserCenterActivity;

public class ResolutionDialogListener implements DialogInterface.OnClickListener {

    public ResolutionDialogListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != UserCenterActivity.getResolution(activity)) {
        	UserCenterActivity.setResolution(activity, which);
            // Index 0 saves "normal" and index 1 saves "super"; any other index is kept in the
            // activity but writes no preference.
            switch (UserCenterActivity.getResolution(activity)) {
                case 0:

                    PrefsUtil.saveCommonStringPrefs("flag_play_resolution",
                            "normal");
                    break;

                case 1:
                    PrefsUtil.saveCommonStringPrefs("flag_play_resolution",
                            "super");
                    break;

                default:
                    break;
            }
            UserCenterActivity.showResolution(activity);
        }
        dialog.dismiss();
        // The event carries the raw index, even when it matches the current resolution.
        Analytics.getInstance().event("esetting", "type::chru",
                "dto:" + which);
    }


    private final UserCenterActivity activity;
}
