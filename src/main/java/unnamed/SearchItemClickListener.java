package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

// SKELETON
public class SearchItemClickListener implements RecommendItemCallback {
    public SearchItemClickListener(SearchBaseFragment a0) {}
    public void onItemClick(android.view.View a0, int a1) { }
    public boolean isEditable() { return false; }
}
