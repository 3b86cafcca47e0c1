/*
 * Builds and handles the paged home recommendation request for a HomeRecomFragment, and writes the
 * results back into that fragment's shared state. generalUrl reads the fragment's last CardContent
 * to add a paging start, and onPreExecute marks the fragment as loading. The response ends in
 * handleCardContent or onError, and both clear isLoading and stop the list's refresh and load-more
 * spinners. The type field picks the mode: type 2 replaces the list and drives the loading view,
 * and any other value appends a page.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.ui.fragments.HomeRecomFragment;

public class HomeRecomRequest extends GsonRequestWrapper {

  /**
   * Request mode: 2 means a fresh load that replaces the list, and other values append. The
   * default of 3 is always overwritten by the constructor.
   */
  private int type = 3;
  final HomeRecomFragment fragment;


  @Override
  protected String generalUrl() {
    RequestParams params = new RequestParams();
    params.put("size", 10);
    params.put("topicSize", 3);
    // Only non-fresh loads send start, so a type 2 load asks without an offset even when earlier
    // content is held.
    if (HomeRecomFragment.getCardContent(fragment) != null && type != 2) {
      params.put("start", HomeRecomFragment.getCardContent(fragment).last_pos);
    }
    // lastTime is the millisecond time that handleCardContent stored after the last successful
    // load, or empty before the first one.
    params.put("lastTime", PrefsUtil.getCommonStringPrefs("flag_last_request_home_data", ""));
    if (fragment.topic != null) {
      params.put("refer", fragment.topic.cid);
      // childTip is added only for topic cid "2" when the profile is not general_child, the app
      // has launched at most 3 times and the switch count is below 2. For example, launch count 3
      // with switch count 1 qualifies, but launch count 4 does not.
      if ("2".equals(fragment.topic.cid) && !PrefsUtil.getProfile().equals("general_child") &&
        PrefsUtil.getCommonIntPrefs("flag_app_launch_count", 0) <= 3 &&
        PrefsUtil.getCommonIntPrefs("flag_switch_child_count", 0) < 2) {
        params.put("childTip", "true");
      }
    }
    return UrlBuilder.buildUrl(params.getParams(), "http://media-site.example/v4/recommv5/home.json");
  }

  @Override
  protected void onPreExecute() {
    fragment.isLoading = true;
    // On a fresh load the full loading view shows only when the list is empty, so refreshing over
    // existing items keeps them visible. The footer is hidden either way.
    if (type == 2) {
      if (HomeRecomFragment.getAdapter(fragment).getCount() == 0) {
        HomeRecomFragment.getLoadingView(fragment).setStatus(0, "phome");
      }
      HomeRecomFragment.getListView(fragment).setHideFooter();
    }
  }

  @Override
  protected void onSuccess(Object response) {
    handleCardContent((CardContent) response);
  }

  @Override
  protected void onAuthFailure(int errorCode) {
  }

  /**
   * On failure the loading view is first set to status 3, the same status a successful fresh load
   * uses. An empty fresh load then overrides it with 1 when the device is connected or 2 when it
   * is not.
   */
  @Override
  protected void onError(int errorCode, VolleyError error) {
        /* 处理footer */
    HomeRecomFragment.getListView(fragment).stopRefresh();
    HomeRecomFragment.getListView(fragment).stopLoadMore();
    HomeRecomFragment.getLoadingView(fragment).setStatus(3, "phome");
    fragment.isLoading = false;
    HomeRecomFragment.getListView(fragment).setHideFooter();

    if (type == 2 && HomeRecomFragment.getAdapter(fragment).getCount() == 0) {
      HomeRecomFragment.getLoadingView(fragment).setStatus(NetworkUtil.isConnected(HomeRecomFragment.getHostActivity(fragment)) ? 1 : 2, "phome");
    }
  }

  protected void handleCardContent(CardContent result) {
    // The response is stored first, so the checks below and the next generalUrl paging start both
    // read this page's content.
    HomeRecomFragment.setCardContent(fragment, result);
    fragment.isLoading = false;
    HomeRecomFragment.getListView(fragment).stopRefresh();
    HomeRecomFragment.getListView(fragment).stopLoadMore();
    // Records the time of this success, which is sent as lastTime on the next request.
    PrefsUtil.saveCommonStringPrefs("flag_last_request_home_data", String.valueOf(System.currentTimeMillis()));

    if (type == 2) { //不管有无数据，都改成如此状态
      HomeRecomFragment.getLoadingView(fragment).setStatus(3, "phome");
    }
    if (HomeRecomFragment.getCardContent(fragment) != null && !CommonUtil.isEmpty(HomeRecomFragment.getCardContent(fragment).cards)) {
      // A last_pos of "-1" hides the footer so no further load-more is offered, and any other
      // value shows it.
      if ("-1".equals(HomeRecomFragment.getCardContent(fragment).last_pos)) {//下拉加载数据提示没数据了
        HomeRecomFragment.getListView(fragment).setHideFooter();
        if (CommonUtil.isEmpty(HomeRecomFragment.getCardContent(fragment).cards)) {
          return;
        }
      } else {
        HomeRecomFragment.getListView(fragment).setShowFooter();
      }
      //保存话题
      if (!CommonUtil.isEmpty(HomeRecomFragment.getCardContent(fragment).topics)) {
        TopicSaver.saveTopics(HomeRecomFragment.getCardContent(fragment).topics, true);
      }
      HomeRecomFragment.getAdapter(fragment).setChannelCid(fragment.topic == null ? "" : fragment.topic.cid);
      // Fresh loads clear insertedList and replace the adapter list, so buildItems gets 0 as the
      // inserted count. Other loads append the new page after the existing rows.
      if (type == 2) {
        fragment.insertedList.clear();
        HomeRecomFragment.getAdapter(fragment).setList(ContentItemBuilder.getInstance().buildItems("phome", HomeRecomFragment.getCardContent(fragment).cards, true, HomeRecomFragment.getAdapter(fragment), fragment.insertedList == null ? 0 : fragment.insertedList.size()));
      } else {
        HomeRecomFragment.getAdapter(fragment).addList(ContentItemBuilder.getInstance().buildItems("phome", HomeRecomFragment.getCardContent(fragment).cards, false, HomeRecomFragment.getAdapter(fragment), fragment.insertedList == null ? 0 : fragment.insertedList.size()));
      }
      HomeRecomFragment.getAdapter(fragment).notifyDataSetChanged();
    } else {//没数据
      // With no cards the footer is hidden, and an empty fresh load shows loading status 1.
      HomeRecomFragment.getListView(fragment).setHideFooter();
      if (type == 2 && HomeRecomFragment.getAdapter(fragment).getCount() == 0) {
        HomeRecomFragment.getLoadingView(fragment).setStatus(1, "phome");
      }
    }
  }

  public HomeRecomRequest(HomeRecomFragment homeRecomFragment, int type) {
    this.fragment = homeRecomFragment;
    this.type = type;
  }
}
