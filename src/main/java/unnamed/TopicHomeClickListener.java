/*
 * Forwards any click on its view to the topic home activity's onHeaderClick, ignoring which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.TopicHomeActivity;

public class TopicHomeClickListener implements View.OnClickListener {
    public TopicHomeClickListener(TopicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderClick();
    }

    private final TopicHomeActivity activity;
}
