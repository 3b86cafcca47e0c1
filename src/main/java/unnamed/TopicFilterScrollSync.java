/*
 * Keeps the fragment's two filter header scroll views at the same position. A scroll of either one
 * is copied to the other with scrollTo, and scrolls of any other view are ignored.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.fragments.BaseTopicFilterFragment;

public class TopicFilterScrollSync implements ScrollChangedListener{
  final BaseTopicFilterFragment fragment;

  public TopicFilterScrollSync(BaseTopicFilterFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public void onScrollChanged(View view, int x, int y) {
    if (view == fragment.filterHeader.scrollView) {
      fragment.floatFilterHeader.scrollView.scrollTo(x, y);
    } else if (view == fragment.floatFilterHeader.scrollView) {
      fragment.filterHeader.scrollView.scrollTo(x, y);
    }
  }
}
