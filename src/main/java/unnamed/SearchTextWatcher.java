/*
 * Reacts to edits in the search keyword field. After each change it shows the clear button only
 * when there is text, hides the option view if the title has one, and asks for suggestions for the
 * new text. When suggestions are turned off, that one edit skips the request and turns them back
 * on.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

public class SearchTextWatcher implements TextWatcher{
  final SearchTitleView titleView;

  public SearchTextWatcher(SearchTitleView searchTitleView) {
    this.titleView = searchTitleView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    if(s.length() > 0){
      SearchTitleView.getClearView(titleView).setVisibility(View.VISIBLE);
      if(titleView.hasOptionView){
        titleView.optionView.setVisibility(View.GONE);
      }
    }else{
      SearchTitleView.getClearView(titleView).setVisibility(View.GONE);
      if(titleView.hasOptionView){
        titleView.optionView.setVisibility(View.GONE);
      }
    }
    if(SearchTitleView.isSuggestEnabled(titleView)){
      //避免设置关键字时搜索建议的请求
      SearchTitleView.requestSuggestion(titleView, s.toString());
    }else {
      SearchTitleView.setSuggestEnabled(titleView, true);
    }
  }
}
