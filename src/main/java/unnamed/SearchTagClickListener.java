/*
 * Click handler for one tag view that searches the search activity for the tag string given at
 * construction, passing 7 where history clicks pass 1.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.SearchActivity;

public class SearchTagClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final String tag;

    public SearchTagClickListener(SearchActivity activity, String tag) {
        this.activity=activity;
        this.tag=tag;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.doSearch(this.activity,tag, 7);
    }
}
