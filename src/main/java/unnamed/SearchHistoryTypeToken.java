/*
 * Gson type token that captures the generic Map<String, List<String>> type, so that Gson can read
 * or write that map with its type intact; the activity reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.belvilor.android.vertical_food.ui.SearchActivity;

import java.util.List;
import java.util.Map;

public class SearchHistoryTypeToken extends TypeToken<Map<String, List<String>>> {

    final SearchActivity activity;

    public SearchHistoryTypeToken(SearchActivity activity) {
        this.activity=activity;
    }

}
