package unnamed;

import android.view.View;

// SKELETON
public interface RecommendItemCallback {
    public abstract void onItemClick(View a0, int a1);
    public abstract boolean isEditable();
}
