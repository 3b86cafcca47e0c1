/*
 * Fetches up to 10 search suggestions for the text typed in a SearchTitleView and folds them into
 * that view's suggestion list. setQuery must be called before the request runs, because generalUrl
 * builds the URL from the held query and returns an empty string when it is null or empty.
 * handleResponse parses the reply into a map of keyword lists and turns the "suggestion" list into
 * history items for the view's current search type. It appends those items not already shown, then
 * decides whether the suggestion layout stays visible. On error the layout is hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.StringRequestWrapper;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_food.ui.extendviews.SearchTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索建议.
 */
public class SearchSuggestionRequest extends StringRequestWrapper {
  /**
   * Text last set with setQuery; only generalUrl reads it.
   */
  private String query;
  final SearchTitleView titleView;

  private SearchSuggestionRequest(SearchTitleView searchTitleView){
    this.titleView = searchTitleView;
  }

  public SearchSuggestionRequest(SearchTitleView searchTitleView, SearchFocusRunnable focusRunnable) {
    this(searchTitleView);
  }

  @Override
  protected String generalUrl() {
    String url = "";
    if(!TextUtils.isEmpty(query)){
      RequestParams params = new RequestParams();
      params.put("q", query);
      params.put("size", 10);
      url = UrlBuilder.buildUrl(params.getParams(), "http://media-site.example/v4/search/ss.json");
    }
    return url;
  }

  @Override
  protected void onSuccess(Object response) {
    handleResponse((String) response);
  }

  @Override
  protected void onAuthFailure(int errorCode) {
  }

  @Override
  protected void onError(int errorCode, VolleyError error) {
    titleView.suggestLayout.setVisibility(View.GONE);
  }

  public void setQuery(String query) {
    this.query = query;
  }

  /**
   * Wraps each keyword in a SearchTopicHistory, keeping the order. A null list gives null, which
   * mergeTopicHistories then ignores.
   */
  private  List<SearchTopicHistory> toTopicHistories(List<String> keywords){
    if (keywords == null) {
      return null;
    } else {
      List<SearchTopicHistory> results = new ArrayList<SearchTopicHistory>();
      for (String keyword : keywords) {
        results.add(new SearchTopicHistory(keyword));
      }
      return results;
    }
  }
  /**
   * Appends to target the source items whose keyword is not already in target, changing source in
   * place. Each target item removes at most one matching source item, so target [a, b] and source
   * [b, c, b] give [a, b, c, b].
   */
  private void mergeTopicHistories(List<SearchTopicHistory> target, List<SearchTopicHistory> source) {
    if (target == null || source == null) {
      return;
    }
    for (int i = 0; i < target.size(); i++) {
      SearchTopicHistory targetItem = target.get(i);
      for (int j = 0; j < source.size(); j++) {
        SearchTopicHistory sourceItem = source.get(j);
        if (sourceItem.keyword.equals(targetItem.keyword)) {
          source.remove(j);
          break;
        }
      }
    }
    target.addAll(source);
  }

  private List<SearchHistory> toHistories(List<String> keywords) {
    if (keywords == null) {
      return null;
    } else {
      List<SearchHistory> results = new ArrayList<SearchHistory>();
      for (String keyword : keywords) {
        results.add(new SearchHistory(keyword));
      }
      return results;
    }
  }

  /**
   * Same merge as for topic histories, applied to SearchHistory items. Keyword matching uses
   * String.equals, so it is case-sensitive.
   */
  private void mergeHistories(List<SearchHistory> target, List<SearchHistory> source) {
    if (target == null || source == null) {
      return;
    }
    for (int i = 0; i < target.size(); i++) {
      SearchHistory targetItem = target.get(i);
      for (int j = 0; j < source.size(); j++) {
        SearchHistory sourceItem = source.get(j);
        if (sourceItem.keyword.equals(targetItem.keyword)) {
          source.remove(j);
          break;
        }
      }
    }
    target.addAll(source);
  }

  protected void handleResponse(String result) {
    // The reply is parsed as a JSON object that maps names to string lists, and only the
    // "suggestion" entry is read.
    Map<String, List<String>>  searchKeys = JsonUtil.fromJson(result, new SuggestionTypeToken(this).getType());
    if (searchKeys != null) {
      // Search type 1 feeds the plain history adapter, and any other type feeds the topic history
      // adapter.
      if (SearchTitleView.getSearchType(titleView) == 1) {
        List<SearchHistory> searchHistories = toHistories(searchKeys.get("suggestion"));
        mergeHistories(titleView.historyAdapter.getList(), searchHistories);
        titleView.historyAdapter.notifyDataSetChanged();
      } else {
        List<SearchTopicHistory> topicHistories = toTopicHistories(searchKeys.get("suggestion"));
        mergeTopicHistories(titleView.topicHistoryAdapter.getList(), topicHistories);
        titleView.topicHistoryAdapter.notifyDataSetChanged();
      }
    }
    // The layout is shown first, then hidden again if suggestions are no longer wanted or the
    // adapter for the current type has no rows. It therefore stays visible only when there is
    // something to show.
    titleView.suggestLayout.setVisibility(View.VISIBLE);
    if (!SearchTitleView.isSuggestShowing(titleView)) {
      titleView.suggestLayout.setVisibility(View.GONE);
    } else {
      if (SearchTitleView.getSearchType(titleView) == 1) {
        if (CommonUtil.isEmpty(titleView.historyAdapter.getList())) {
          titleView.suggestLayout.setVisibility(View.GONE);
        }
      } else if (CommonUtil.isEmpty(titleView.topicHistoryAdapter.getList())) {
        titleView.suggestLayout.setVisibility(View.GONE);
      }
    }

  }


}
