package unnamed;

import android.view.View;

// SKELETON
public interface ScrollChangedListener {
    public abstract void onScrollChanged(View a0, int a1, int a2);
}
