/*
 * Click handler bound to one tab. The index is fixed at construction and each click makes it the
 * indicator's current item, so each tab needs its own instance.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;

public class TabClickListener implements View.OnClickListener {
    final PageSlidingIndicator indicator;
    final int index;


    public TabClickListener(PageSlidingIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.setCurrentItem(index);
    }
}
