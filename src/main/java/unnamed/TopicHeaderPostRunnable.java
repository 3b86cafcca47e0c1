package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

// SKELETON
public class TopicHeaderPostRunnable implements Runnable {
    public TopicHeaderPostRunnable(SearchBaseFragment a0) {}
    public void run() { }
}
