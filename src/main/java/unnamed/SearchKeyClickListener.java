/*
 * Click handler for one recommended search keyword. It passes the held TextView's current text to
 * the key view's key click listener, and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.belvilor.android.vertical_food.ui.extendviews.SearchRecommonKeyView;

/**
 * 关键字
 */
public class SearchKeyClickListener  implements View.OnClickListener{
  final SearchRecommonKeyView keyView;
  final TextView textView;

  public SearchKeyClickListener(SearchRecommonKeyView recommonKeyView, TextView view) {
    this.keyView = recommonKeyView;
    this.textView = view;
  }

  @Override
  public void onClick(View v) {
    if(SearchRecommonKeyView.getKeyClickListener(keyView) != null){
      SearchRecommonKeyView.getKeyClickListener(keyView).onKeyClick(textView.getText().toString());
    }

  }
}
