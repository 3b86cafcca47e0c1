package com.belvilor.android.vertical_food.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.belvilor.android.vertical_food.ui.SearchResultActivity;

/**
 * A pager page whose list carries ads: it is told when its page is selected or shown, and then
 * refreshes its ad items.
 */
public abstract class BaseAdFragment extends Fragment {

    /** The page's view, built once and kept across view re-creation. */
    protected View rootView;

    /** Redraws the ad items of the list, or reloads the list when a new search is pending. */
    public abstract void refreshAdData();

    /** Called each time the page is shown. */
    public void onFragmentShow() {
    }

    /** Called when the pager selects this page. */
    public void onSelected() {
        // Only a SearchResultActivity host gets its tabs updated; other hosts just see
        // onFragmentShow.
        if (getActivity() instanceof SearchResultActivity) {
            ((SearchResultActivity) getActivity()).updateTabs();
        }
        // Runs after the tabs are updated.
        onFragmentShow();
    }

    /** True once the page's view is built. */
    public boolean hasView() {
        // False until a subclass sets rootView, typically when its view is first built.
        return rootView != null;
    }
}
