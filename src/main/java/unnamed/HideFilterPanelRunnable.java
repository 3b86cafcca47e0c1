/*
 * Task that, when run, hides the held fragment's floating filter header with View.GONE, which also
 * takes it out of the layout.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.fragments.BaseTopicFilterFragment;

public class HideFilterPanelRunnable implements Runnable{
  final BaseTopicFilterFragment fragment;

  public HideFilterPanelRunnable(BaseTopicFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.floatFilterHeader.setVisibility(View.GONE);
  }
}
