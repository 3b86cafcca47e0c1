/*
 * Notifies the fragment of the search result pager whose page becomes selected by calling its
 * onSelected; scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_food.ui.SearchResultActivity;

public class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchResultActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the newly selected fragment is notified; the page being left gets no call.
        SearchResultActivity
                .getFragments(activity)[position].onSelected();
    }

    private SearchPageChangeListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The tag argument is unused; it only selects this public constructor.
     */
    public SearchPageChangeListener(SearchResultActivity activity, SearchEditorActionListener tag) {
        this(activity);
    }

}
