/*
 * Loads related videos for the video playing in a RelateVideoFragment's play activity, and writes
 * them into that fragment's adapter and list. generalUrl sends the current video's wid and, for a
 * type 3 load, the previous last_pos as start. handleVideos or onError then update the stored
 * VideosContent, the list footer and the fragment's load status. Type 2 is a fresh load that
 * clears the adapter and insertedList before adding rows and drives the page status, while other
 * types append to what is there.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.VideosContent;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;

public class RelateVideosRequest  extends GsonRequestWrapper {

  /**
   * Only 2 (fresh load) and 3 (paging load that sends start) are tested anywhere in this class.
   */
  private int type;

  final RelateVideoFragment fragment;

  public RelateVideosRequest(RelateVideoFragment relateVideoFragment, int type, RelatePromoClickListener promoClickListener) {
    this(relateVideoFragment, type);
  }

  @Override
  protected String generalUrl() {
    RequestParams params = new RequestParams();
    params.put("wid",
      RelateVideoFragment.getPlayActivity(fragment).getVideo() == null ? "" : RelateVideoFragment.getPlayActivity(fragment).getVideo().wid);
    params.put("size", 10);
    // start is sent only for a type 3 load that follows earlier content, so a type 2 load or a
    // first load asks without an offset.
    if (RelateVideoFragment.getVideosContent(fragment) != null && type == 3) {
      params.put("start", RelateVideoFragment.getVideosContent(fragment).last_pos);
    }
    return UrlBuilder.buildUrl(params.getParams(), "http://media-site.example/v4/video/vrv.json");
  }

  @Override
  protected void onPreExecute() {
    // The loading status appears only for a fresh load into an empty adapter, so a refresh over
    // existing rows keeps them on screen.
    if (type == 2 && fragment.relateAdapter != null && fragment.relateAdapter.getCount() == 0) {
      fragment.setLoadStatus(0, RelateVideoFragment.getPlayActivity(fragment).getRefer());
      //TODO 是否隐藏更多?
      RelateVideoFragment.getListView(fragment).setHideFooter();
    }
  }

  @Override
  protected void onSuccess(Object response) {
    handleVideos((VideosContent) response);
  }

  @Override
  protected void onAuthFailure(int errorCode) {
  }

  @Override
  protected void onError(int errorCode, VolleyError error) {
    // Any error drops the stored content, so the next type 3 request sends no start.
    RelateVideoFragment.setVideosContent(fragment,
      null);
    RelateVideoFragment.getListView(fragment).setHideFooter();
    RelateVideoFragment.getListView(fragment).stopLoadMore();
    // A failed fresh load clears the old rows, so the empty check right after takes its branch.
    if (type == 2) {
      fragment.relateAdapter.clearList();
      fragment.relateAdapter.notifyDataSetChanged();
    }
    if (type == 2 && fragment.relateAdapter != null && fragment.relateAdapter.getCount() == 0) {
      // While the header helper's header is showing, the page is set to status 3. Otherwise it
      // shows status 4 when connected or 2 when offline.
      if (RelateVideoFragment.getHeaderHelper(fragment).getHeader() != null && RelateVideoFragment.getHeaderHelper(fragment).getHeader().isShowing()) {//不处理页面
        fragment.setLoadStatus(3, RelateVideoFragment.getPlayActivity(fragment).getRefer());
      } else {//错误处理
        fragment.setLoadStatus(NetworkUtil.isConnected(RelateVideoFragment.getPlayActivity(fragment)) ? 4 : 2, RelateVideoFragment.getPlayActivity(fragment).getRefer());
      }
    }
  }

  protected void handleVideos(VideosContent result) {
    // The response is stored before use, so later type 3 requests page from its last_pos.
    RelateVideoFragment.setVideosContent(fragment,
      result);
    if (type == 2) {//不管有无数据，都改成如此状态
      RelateVideoFragment.getListView(fragment).stopRefresh();
      fragment.setLoadStatus(3, RelateVideoFragment.getPlayActivity(fragment).getRefer());
    }
    RelateVideoFragment.getListView(fragment).stopLoadMore();
    if (RelateVideoFragment.getVideosContent(fragment) != null && !CommonUtil.isEmpty(RelateVideoFragment.getVideosContent(fragment).topics)) {
      TopicSaver.saveTopics(RelateVideoFragment.getVideosContent(fragment).topics, false);
    }
    // A fresh load clears insertedList and the rows before adding, so buildItems receives 0 as the
    // inserted count.
    if (type == 2) {
      fragment.insertedList.clear();
      fragment.relateAdapter.clearList();
      fragment.relateAdapter.notifyDataSetChanged();
    }
    if (RelateVideoFragment.getVideosContent(fragment) != null && !CommonUtil.isEmpty(RelateVideoFragment.getVideosContent(fragment).videos)) {
      fragment.titleView.setVisibility(View.VISIBLE);
      // With no current video, no row is selected, as the URL then sends an empty wid.
      fragment.relateAdapter.setSelectedWid(RelateVideoFragment.getPlayActivity(fragment).getVideo() == null ? "" : RelateVideoFragment.getPlayActivity(fragment).getVideo().wid);//添加选中项目
      fragment.relateAdapter.addList(ContentItemBuilder.getInstance().buildItems("pplays", RelateVideoFragment.getVideosContent(fragment).videos, type == 2, fragment.relateAdapter, fragment.insertedList == null ? 0 : fragment.insertedList.size()));
      fragment.relateAdapter.notifyDataSetChanged();
      // The footer shows only once the adapter holds at least 10 rows, the requested page size.
      // For example, a first page of 7 rows does not show it.
      if (fragment.relateAdapter.getCount() >= 10) {
        RelateVideoFragment.getListView(fragment).setShowFooter();
      }
    } else {
      // With no videos the footer is hidden. An empty fresh load shows status 3 while the header
      // is showing, and status 1 otherwise.
      RelateVideoFragment.getListView(fragment).setHideFooter();
      if (type == 2 && fragment.relateAdapter != null && fragment.relateAdapter.getCount() == 0) {
        if (RelateVideoFragment.getHeaderHelper(fragment).getHeader() != null && RelateVideoFragment.getHeaderHelper(fragment).getHeader().isShowing()) {//不处理页面
          fragment.setLoadStatus(3, RelateVideoFragment.getPlayActivity(fragment).getRefer());
        } else {
          fragment.setLoadStatus(1, RelateVideoFragment.getPlayActivity(fragment).getRefer());
        }
      }
    }
  }

  /**
   * This is the only constructor that sets the fields, and the public one delegates to it.
   */
  private RelateVideosRequest(RelateVideoFragment relateVideoFragment, int type) {
    this.fragment = relateVideoFragment;
    this.type = type;
  }

}
