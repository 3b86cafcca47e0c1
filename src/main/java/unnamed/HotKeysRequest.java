/*
 * Requests the hot search query list. On success it stores the raw response string under the hot
 * keys preference and asks the search activity to show it. Errors and auth failures do nothing, so
 * the previously stored value stays in place.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.StringRequestWrapper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.ui.SearchActivity;

public class HotKeysRequest extends StringRequestWrapper {
    
    /**
     * The tag argument is unused; it only selects this public constructor.
     */
    public HotKeysRequest(SearchActivity activity, SearchActivityTag tag) {
        this(activity);
    }

    @Override
    protected void onSuccess(Object response) {
        String content = (String) response; 
        saveHotKeys(content);
    }

    @Override
    protected void onError(int errorCode, VolleyError error) {
        
    }

    @Override
    protected String generalUrl() {
        RequestParams params = new RequestParams();
        // Only the default request parameters are sent; no query values are added.
        return UrlBuilder.build(params.getParams(), "http://videoapp.example/v4/search/hotquery.json");
    }


    @Override
    protected void onAuthFailure(int errorCode) {
        
    }

    private HotKeysRequest(SearchActivity activity) {
        super();
        this.activity = activity;
    }
    
    protected void saveHotKeys(String hotKeys) {
        // A body rejected by StringUtil.isNotNull is neither saved nor shown.
        if (StringUtil.isNotNull(hotKeys)) {
            PrefsUtil.saveCommonStringPrefs(
                    "flag_hot_keys", hotKeys);
            SearchActivity.showHotKeys(activity);
        } 
    }
    

    private final SearchActivity activity;
}
