/*
 * Task that, when run, gives the search title view's keyword field focus and shows its text
 * cursor.
 */
package unnamed;

import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

public class SearchFocusRunnable  implements Runnable{
  final SearchTitleView  titleView;

  public SearchFocusRunnable(SearchTitleView searchTitleView) {
    this.titleView = searchTitleView;
  }

  @Override
  public void run() {
    titleView.keywordEdit.requestFocus();
    titleView.keywordEdit.setCursorVisible(true);
  }
}
