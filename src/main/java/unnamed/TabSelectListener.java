/*
 * Click handler tied to a single tab index, fixed at construction. Each click sets that index as
 * the indicator's current item, so every tab gets its own instance.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;

public class TabSelectListener implements View.OnClickListener {
    final PageSlidingIndicator indicator;
    final int index;

    public TabSelectListener(PageSlidingIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.setCurrentItem(index);
    }
}
