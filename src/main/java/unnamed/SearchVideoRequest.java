package unnamed;

import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.vertical_food.ui.fragments.SearchVideoFragment;

// SKELETON
public class SearchVideoRequest extends GsonRequestWrapper {
    public SearchVideoRequest(SearchVideoFragment a0, int a1) {}
    protected String generalUrl() { return null; }
    protected void onSuccess(Object a0) { }
    protected void onError(int a0, com.android.volley.VolleyError a1) { }
    protected void onAuthFailure(int a0) { }
}
