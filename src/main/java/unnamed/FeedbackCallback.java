package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

// SKELETON
public class FeedbackCallback {
    public FeedbackCallback(SearchBaseFragment a0) {}
}
