/*
 * Task that, when run, tells the search fragment's result adapter that its data changed, so the
 * result list redraws.
 */
package unnamed;

import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

public class SearchNotifyRunnable  implements Runnable{

  final SearchBaseFragment fragment;

  public SearchNotifyRunnable(SearchBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.resultAdapter.notifyDataSetChanged();
  }
}
