/*
 * Task that, when run, focuses the search keyword field and asks the input method manager to show
 * the soft keyboard for it with the SHOW_FORCED flag.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

public class ShowKeyboardRunnable  implements Runnable{
  final SearchTitleView  titleView;

  public ShowKeyboardRunnable(SearchTitleView searchTitleView) {
    this.titleView = searchTitleView;
  }

  @Override
  public void run() {
    // Focus comes first because showSoftInput acts on the view that currently has input focus.
    titleView.keywordEdit.requestFocus();
    InputMethodManager inputManager = (InputMethodManager) titleView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(titleView.keywordEdit,InputMethodManager.SHOW_FORCED);
  }
}
