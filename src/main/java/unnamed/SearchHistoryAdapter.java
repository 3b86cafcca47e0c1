/*
 * List adapter that shows SearchHistory keywords, one row per entry, using the inherited list and
 * inflater. SearchSuggestionRequest merges server suggestions into this list, so the rows may be
 * stored history or suggestions. Each row is inflated fresh with its delete icon hidden.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

/**
 * 搜索历史或者搜索建议.
 */
public class SearchHistoryAdapter extends BaseListAdapter<SearchHistory> {

  final SearchTitleView titleView;
  public SearchHistoryAdapter(SearchTitleView searchTitleView,Context context) {
    super(context);
    this.titleView = searchTitleView;
  }

  public SearchHistory getHistory(int position){
    // Returns null for an empty list instead of indexing into it. Any other position goes straight
    // to list.get, so an out-of-range index throws.
    return CommonUtil.isEmpty(list)?null:list.get(position);
  }

  @Override
  public Object getItem(int position) {
    return getHistory(position);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // A new row is inflated on every call and the recycled view is ignored, so no earlier keyword
    // can carry over into a reused row.
    View convertView = inflater.inflate(R.layout.list_item_search_history, null);
    TextView keywordTV = (TextView) convertView.findViewById(R.id.tv_history_keyword);
    final View deleteImg = convertView.findViewById(R.id.img_delete);
    deleteImg.setVisibility(View.GONE);
    SearchHistory searchHistory = getHistory(position);
    if (searchHistory != null) {
        keywordTV.setText(searchHistory.keyword);

    }
    return convertView;
  }
}
