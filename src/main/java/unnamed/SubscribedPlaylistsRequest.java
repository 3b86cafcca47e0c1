/*
 * Loads the user's subscribed playlists into UserAttentionPlFragment, ten per page. The fragment
 * holds the shared state. isLoading is set from onPreExecute until a success or error. content
 * keeps the last reply, whose last_pos is the next page's start. adapter and emptyLayout show the
 * rows and the empty status. A failure hides the footer and shows the error status only when no
 * rows remain.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.KeptPlaylistContent;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionPlFragment;

/**
 * One page of the subscribed playlists (start/size, last_pos "-1" at the end). Mode 2 replaces the
 * list, 3 appends the next page.
 */
public class SubscribedPlaylistsRequest extends GsonRequestWrapper<KeptPlaylistContent> {

	private final UserAttentionPlFragment fragment;
	private final int pageMode;

	public SubscribedPlaylistsRequest(UserAttentionPlFragment fragment, int pageMode) {
		this.fragment = fragment;
		this.pageMode = pageMode;
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		// Any mode but 3, or mode 3 with no stored reply, starts at "0". For example, after a
		// reply with last_pos "10", mode 3 asks for start=10&size=10.
		params.put("start", pageMode == 3 && fragment.content != null ? fragment.content.last_pos : "0");
		params.put("size", 10);
		return UrlBuilder.build(params.getParams(), "http://api.example/v4/user/subscribedQudans.json");
	}

	@Override
	protected void onPreExecute() {
		fragment.isLoading = true;
		// The loading status appears only on a reload over an empty list, so existing rows stay
		// visible while loading.
		if (pageMode == 2 && fragment.adapter.getCount() == 0) {
			fragment.emptyLayout.setStatus(0, fragment.getRefer());
		}
	}

	@Override
	protected void onSuccess(KeptPlaylistContent content) {
		fragment.isLoading = false;
		fragment.content = content;
		fragment.contentListView.stopRefresh();
		fragment.contentListView.stopLoadMore();
		if (pageMode == 2) {
			// The old rows are cleared only once the reply arrives, so they stay on screen during
			// the refresh.
			fragment.adapter.clearList();
		}
		if (!CommonUtil.isEmpty(content.topics)) {
			TopicSaver.save(content.topics, false);
		}
		if (content.playlists != null) {
			fragment.adapter.addList(content.playlists);
		}
		fragment.adapter.notifyDataSetChanged();
		if ("-1".equals(content.last_pos)) {
			fragment.contentListView.setHideFooter();
		} else {
			fragment.contentListView.setShowFooter();
		}
		fragment.emptyLayout.setStatus(fragment.adapter.getCount() == 0 ? 1 : 3, fragment.getRefer());
	}

	@Override
	protected void onError(int code, VolleyError error) {
		fragment.isLoading = false;
		fragment.contentListView.stopRefresh();
		fragment.contentListView.stopLoadMore();
		fragment.contentListView.setHideFooter();
		if (fragment.adapter.getCount() == 0) {
			fragment.emptyLayout.setStatus(NetworkUtil.isConnected(fragment.getActivity()) ? 4 : 2, fragment.getRefer());
		} else {
			fragment.emptyLayout.setStatus(3, fragment.getRefer());
		}
	}

	@Override
	protected void onAuthFailure(int code) {
		onError(code, null);
	}
}
