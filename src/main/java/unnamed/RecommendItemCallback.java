package unnamed;

import android.view.View;

/**
 * Clicks on the items of a topic strip.
 */
public interface RecommendItemCallback {
    /** The item at position was tapped. */
    public abstract void onItemClick(View view, int position);

    /** True while the strip is in edit mode; taps are then not routed to onItemClick. */
    public abstract boolean isEditable();
}
