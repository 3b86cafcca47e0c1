package unnamed;

import android.widget.BaseAdapter;
import com.belvilor.android.vertical_food.ui.SearchResultActivity;
import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

// SKELETON
public class SearchResultAdapter extends BaseAdapter {
    public SearchResultAdapter(SearchResultActivity a0, String a1, SearchBaseFragment a2) {}
    public void setRefer(String a0) { }
    public void clear() { }
    public int getCount() { return 0; }
    public Object getItem(int a0) { return null; }
    public long getItemId(int a0) { return 0; }
    public android.view.View getView(int a0, android.view.View a1, android.view.ViewGroup a2) { return null; }
}
