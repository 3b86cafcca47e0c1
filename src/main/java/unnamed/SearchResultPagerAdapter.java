/*
 * Supplies the search result pager with the fragments held by the search result activity,
 * re-reading the array on every call. Titles come from the array set through the static setTitles.
 * A null fragment array gives zero pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvilor.android.vertical_food.ui.SearchResultActivity;

public class SearchResultPagerAdapter extends FragmentStatePagerAdapter {
    final SearchResultActivity activity;

    @Override
    public int getCount() {
        return SearchResultActivity.getFragments(activity) ==
        		null ? 0 : SearchResultActivity.getFragments(activity).
        		length;
    }

    @Override
    public Fragment getItem(int position) {
        return SearchResultActivity.getFragments(activity)[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be set through setTitles, with an entry for each page, before titles are
        // requested.
        return titles[position];
    }

	private String[] titles;

    /**
     * Assigns the array and returns it, so a caller can set it and use it in one expression.
     */
    public static String[] setTitles(
            SearchResultPagerAdapter adapter, String titles[]) {
        return adapter.titles = titles;
    }

    public SearchResultPagerAdapter(SearchResultActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }
}
