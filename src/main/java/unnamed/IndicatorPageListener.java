/*
 * Keeps a PageSlidingIndicator in step with its ViewPager and passes every page event on to the
 * indicator's optional delegatePageListener. Scroll progress and scroll-state changes are
 * forwarded unchanged. A page selection first moves the indicator's current item and selected
 * position and only then reaches the delegate, so the delegate sees the indicator already updated.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final PageSlidingIndicator indicator;

    public IndicatorPageListener(PageSlidingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (indicator.delegatePageListener != null) {
            indicator.delegatePageListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.delegatePageListener != null) {
            indicator.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setCurrentItem(position);
        PageSlidingIndicator.setSelectedPosition(indicator, position);

        if (indicator.delegatePageListener != null) {
            indicator.delegatePageListener.onPageSelected(position);
        }
    }
}
