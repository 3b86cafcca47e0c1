package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_food.ui.SearchResultActivity;

/**
 * Tells the fragment on the newly selected page that it is now selected.
 */
public class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchResultActivity activity;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // Assumes the fragments array has an entry for every page index the pager can select.
        SearchResultActivity
                .getFragments(activity)[i].onSelected();
    }

    private SearchPageChangeListener(SearchResultActivity searchresultactivity) {
        activity = searchresultactivity;
    }

    /**
     * The tag argument is unused and only exposes the private constructor.
     */
    public SearchPageChangeListener(SearchResultActivity searchresultactivity, SearchEditorActionListener tag) {
        this(searchresultactivity);
    }

}
