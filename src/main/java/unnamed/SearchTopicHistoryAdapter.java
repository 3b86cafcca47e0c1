/*
 * List adapter that shows SearchTopicHistory keywords, one row per entry, in the same row layout
 * as the plain search history list. SearchSuggestionRequest appends server suggestions to this
 * list when the search type is not 1, so the list can hold stored topic searches and suggestions
 * together.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

/**
 * 搜索话题历史或者搜索建议.
 */
public class SearchTopicHistoryAdapter extends BaseListAdapter<SearchTopicHistory> {
  /**
   * Kept but never read.
   */
  final SearchTitleView titleView;
  public SearchTopicHistoryAdapter(SearchTitleView searchTitleView,Context context) {
    super(context);
    this.titleView = searchTitleView;

  }

  public SearchTopicHistory getTopicHistory(int position){
    // Returns null when the list is empty. Otherwise it indexes directly, so an out-of-range
    // position throws.
    return CommonUtil.isEmpty(list)?null:list.get(position);
  }

  @Override
  public Object getItem(int position) {
    return getTopicHistory(position);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Each call inflates a new row and ignores the recycled view. The delete icon is always
    // hidden.
    View convertView = inflater.inflate(R.layout.list_item_search_history, null);
    TextView keywordTV = (TextView) convertView.findViewById(R.id.tv_history_keyword);
    final View deleteImg = convertView.findViewById(R.id.img_delete);
    deleteImg.setVisibility(View.GONE);
    SearchTopicHistory searchTopicHistory = getTopicHistory(position);
    if (searchTopicHistory != null) {
        keywordTV.setText(searchTopicHistory.keyword);

    }
    return convertView;
  }
}
