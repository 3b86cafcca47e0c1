/*
 * Task that, when run, tells the home fragment's list adapter that its data changed, so the list
 * redraws from the adapter's current items.
 */
package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.HomeRecomFragment;

public class HomeAdapterRefreshRunnable implements Runnable {
  final HomeRecomFragment fragment;

  public HomeAdapterRefreshRunnable(HomeRecomFragment homeRecomFragment) {
    this.fragment = homeRecomFragment;
  }

  @Override
  public void run() {
    HomeRecomFragment.getAdapter(fragment).notifyDataSetChanged();
  }
}
