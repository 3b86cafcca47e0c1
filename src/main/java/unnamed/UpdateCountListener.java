/*
 * Request callback that reads a count from a JSON response, saves it in common preferences and
 * shows it on the main tab activity. A response that StringUtil treats as null, a missing or
 * non-positive count, or JSON that fails to parse leaves the saved value and the screen unchanged;
 * parse errors are logged.
 */
package unnamed;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.ui.MainTabActivity;

import org.json.JSONObject;

public class UpdateCountListener extends RequestListener {

    final MainTabActivity activity;

    public UpdateCountListener(MainTabActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onComplete(int stateCode, String response) {
        if (!StringUtil.isNull(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("count")) {
                    // optInt gives 0 for a missing or non-numeric count, so only a value above 0
                    // is stored and shown.
                    if (jsonObject.optInt("count") > 0) {
                        int count = jsonObject.optInt("count");
                        PrefsUtil.saveCommonIntPrefs("flag_update_video_count", count);
                        if (count > 0) {
                            activity.showUpdateCount(count);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
}
