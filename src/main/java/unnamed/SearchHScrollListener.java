package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

// SKELETON
public class SearchHScrollListener {
    public SearchHScrollListener(SearchBaseFragment a0) {}
}
