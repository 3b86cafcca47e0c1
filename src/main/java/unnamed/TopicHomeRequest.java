/*
 * Fetches one page of recommended cards for the topic shown by the topic home activity and merges
 * it into that activity's list. Mode 2 is a refresh that starts from the top and replaces the
 * list; any other mode continues from the stored card content's last_pos and appends. onPreExecute
 * prepares the status and footer. onSuccess or onError then updates the list view, status view,
 * adapter and stored card content, and a success also records the request time sent with the next
 * call.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;

import java.util.Iterator;

public class TopicHomeRequest extends GsonRequestWrapper {

	public TopicHomeRequest(TopicHomeActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		params.put("childTip", "false");
		params.put("refer", TopicHomeActivity.getTopic(activity).cid);//主题分类
		params.put("topicLiked", "true");
		params.put("showTopic", "false");
		params.put("size", 10);///每页返回视频数目
		// With no stored card content, or in mode 2, start is omitted so the server returns the
		// first page; otherwise the last_pos from the previous response continues the list.
		if(TopicHomeActivity.getCardContent(activity) != null && mode != 2) {// 首次请求或下拉刷新时不加
			params.put("start", TopicHomeActivity.getCardContent(activity).last_pos);
		}
		// The stored time defaults to an empty string when none has been saved yet.
		params.put("lastTime", PrefsUtil.getCommonStringPrefs("flag_last_request_home_data", ""));//上次请求的时间
		return UrlBuilder.build(params.getParams(), "http://videoapp.example/v4/recommv5/home.json");
	}

	@Override
	protected void onSuccess(Object obj) {
		onCardsLoaded((CardContent) obj);
	}

	protected void onCardsLoaded(CardContent cardContent) {
		// The new content replaces the stored one first, so later reads of getCardContent in this
		// method see this response, and the next load-more request takes its last_pos.
		TopicHomeActivity.setCardContent(activity, cardContent);
		if(mode == 2) {// 下拉刷新的情况
			TopicHomeActivity.getListView(activity).onRefreshComplete();
			TopicHomeActivity.getStatusView(activity).setStatus(3, activity.getRefer());
		}

		TopicHomeActivity.getListView(activity).stopLoading();//停止加载loading

		// The time is saved for every successful response, including one with no cards.
		PrefsUtil.saveCommonStringPrefs("flag_last_request_home_data",
				String.valueOf(System.currentTimeMillis()));//请求时间
		if (TopicHomeActivity.getCardContent(activity) != null
				&& !CommonUtil.isEmpty(
				TopicHomeActivity.getCardContent(activity).cards)) {// 请求成功返回且有数据
			TopicHomeActivity.getListView(activity).setVisibility(View.VISIBLE);//显示视频list
			// The footer is hidden when last_pos is "-1" or when a refresh returned fewer cards
			// than the page size of 10. For example, a refresh with 7 cards hides it, while a
			// load-more with 7 cards keeps it unless last_pos is "-1".
			if ("-1".equals(TopicHomeActivity.getCardContent(activity).last_pos)
					|| (mode == 2 && TopicHomeActivity.getCardContent(activity).cards.size() < 10)) {// "-1":服务端没数据了
				TopicHomeActivity.getListView(activity).setHideFooter();
			} else {
				TopicHomeActivity.getListView(activity).setShowFooter();
			}

			if (!CommonUtil.isEmpty(
					TopicHomeActivity.getCardContent(activity).topics)) {// 转成主题保存
				TopicSaver.save(TopicHomeActivity.getCardContent(activity).topics,
						true);
			}

			// A refresh empties both the item list and the adapter before adding, so the new cards
			// replace the old rows instead of following them.
			if (mode == 2) {
				TopicHomeActivity.getItems(activity).clear();
				TopicHomeActivity.getAdapter(activity).clearData();// 清数据
			}

			// The last argument is the offset for the new items: 0 after a refresh has cleared the
			// list, otherwise the current item count, for example 10 when ten items are already
			// held.
			TopicHomeActivity.getAdapter(
					activity).addItems(
					ContentItemBuilder.getInstance().buildItems(
							activity.getRefer(),
							TopicHomeActivity.getCardContent(
									activity).cards,
							mode == 2,
							TopicHomeActivity.getAdapter(
									activity),
							TopicHomeActivity.getItems(
									activity) == null ? 0
									: TopicHomeActivity.getItems(
		 							activity).size()));// 添加cards
			TopicHomeActivity
					.getAdapter(activity)
					.notifyDataSetChanged();// 刷新一下list
			// Only a refresh updates the like count view. It uses the qudanCount of the first
			// returned topic whose cid matches the current topic; if none matches, the text is
			// left unchanged.
			if (TopicHomeActivity.getTopic(activity) != null
					&& mode == 2
					&& !CommonUtil
							.isEmpty(TopicHomeActivity
									.getCardContent(activity).topics)) {//设置主题头部统计信息
				Iterator iterator = TopicHomeActivity
						.getCardContent(activity).topics
						.iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					Topic topic = (Topic) iterator.next();
					if (topic.cid.equals(TopicHomeActivity
							.getTopic(activity).cid)) {
						TopicHomeActivity
								.getLikeCountView(activity).setText(
										String.format(
												activity.getResources()
														.getString(
																R.string.topic_like_count),
												CommonUtil.getFilterCount(
														topic.qudanCount)));
						break;
					}
				} while (true);
			}
		} else {
			TopicHomeActivity.getListView(activity).setHideFooter();// 隐藏视频list的footer封层
			// An empty page during load-more only hides the footer and keeps the existing rows.
			// The list is hidden and a status shown only when a refresh leaves the adapter empty:
			// status 1 with a connection and 2 without.
			if (mode == 2
					&& TopicHomeActivity.getAdapter(activity)
							.getCount() == 0) {// 下拉刷新且没有视频缓存
				TopicHomeActivity.getListView(activity).setVisibility(View.GONE);//隐藏视频list
				if (NetworkUtil.isConnected(activity)) {
					TopicHomeActivity.getStatusView(activity).setStatus(
							1, activity.getRefer());
				} else {
					TopicHomeActivity.getStatusView(activity).setStatus(
							2, activity.getRefer());
				}
			}
		}
	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
		// Stored content is cleared on error, so the next non-refresh request omits start and asks
		// for the first page again.
		TopicHomeActivity.setCardContent(activity, null);
		TopicHomeActivity.getListView(activity).setHideFooter();
		TopicHomeActivity.getListView(activity).onRefreshComplete();
		// This follows the same rule as an empty success, except that a connected failure shows
		// status 4 instead of 1.
		if (mode == 2 && TopicHomeActivity.getAdapter(activity).getCount() == 0) {// 下拉刷新且无缓存数据则显示网络错误或无数据引导
			TopicHomeActivity.getListView(activity).setVisibility(View.GONE);// 隐藏视频list
			if (NetworkUtil.isConnected(activity)) {
				TopicHomeActivity.getStatusView(activity).setStatus(4, activity.getRefer());
			} else {
				TopicHomeActivity.getStatusView(activity).setStatus(2, activity.getRefer());
			}
		}

		TopicHomeActivity.getListView(activity).stopLoading();// 停止加载loading
	}

	@Override
	protected void onPreExecute() {//列表拉数据前
		if (mode == 2) {//下拉刷新的情况
			// The loading status 0 appears only when nothing is on screen yet; otherwise the
			// existing list stays visible during the refresh.
			if (TopicHomeActivity.getAdapter(activity)
					.getCount() == 0) {
				TopicHomeActivity.getStatusView(activity).setStatus(0, activity.getRefer());
				//显示正在加载loading封层
			}
			TopicHomeActivity.getListView(activity).setHideFooter();//隐藏视频list底部加载更多Footer封层
		}
	}

	@Override
	protected void onAuthFailure(int errorCode) {//验证不通过
	}

	private final TopicHomeActivity activity;
	/**
	 * The constructor always assigns mode, so the initial 3 is overwritten.
	 */
	private int mode = 3;//请求数据的模式（下拉刷新还是加载更多）

}
