package unnamed;

import android.view.View;

/**
 * Told when a view scrolled to (x, y).
 */
public interface ScrollChangedListener {
    /**
     * x and y are the view's new scroll offsets, in pixels.
     */
    public abstract void onScrollChanged(View view, int x, int y);
}
