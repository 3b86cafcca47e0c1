package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvilor.android.vertical_food.ui.SearchResultActivity;

/**
 * Runs a search with the current search bar text on any editor action, including the IME action
 * and the Enter key (once, on its down).
 */
public class SearchEditorActionListener implements
        android.widget.TextView.OnEditorActionListener {

    public SearchEditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Enter key reports its down and its up; only the down searches.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        String text = SearchResultActivity.getSearchBar(activity).searchEdit.getText().toString();
        activity.search(text, 0);
        // Returning true consumes the event, so the default editor action is not also run.
        return true;
    }

    private final SearchResultActivity activity;
}
