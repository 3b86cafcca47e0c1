package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvilor.android.vertical_food.ui.SearchActivity;

/**
 * Starts a search from the editor actions of the search input.
 */
public class SearchInputEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    public SearchInputEditorActionListener(SearchActivity activity) {
        this.activity=activity;
    }

    /**
     * Any editor action searches the input field's text, not v's; the Enter key searches on its
     * down only. Returning true marks the action as consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event, as from an IME action button, searches. A key event searches only on
        // ACTION_DOWN, so ACTION_UP does not search again.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        String keyword = SearchActivity.getSearchViews(activity).input.getText().toString();
        SearchActivity.doSearch(activity,keyword, 0);
        return true;
    }
}
