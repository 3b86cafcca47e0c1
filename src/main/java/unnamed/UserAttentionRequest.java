/*
 * Loads one page of a user's subscribed items and writes the result straight into the owning
 * UserAttentionUpdateFragment's list, adapter, footer and empty layout. In mode 3, pageMode sends
 * the previous response's lastSeq to continue the list. In mode 2 it omits lastSeq, replaces the
 * adapter's items and scrolls to the top. The fragment's isLoading flag is set before the request
 * and cleared on both success and error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_food.content.UserAttentionContent;
import com.belvilor.android.vertical_food.ui.fragments.UserAttentionUpdateFragment;

public class UserAttentionRequest extends GsonRequestWrapper{

	final UserAttentionUpdateFragment fragment;
	/**分页模式*/
	private int pageMode = 3;
	public UserAttentionRequest(UserAttentionUpdateFragment fragment,int pageMode){
		this.fragment = fragment;
		this.pageMode = pageMode;
	}
	
	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		// Without a previous response no lastSeq is sent, so even mode 3 starts from the
		// beginning; each request asks for 10 items.
		if(pageMode == 3 && fragment.userAttentionContent != null){
			params.put("lastSeq", fragment.userAttentionContent.lastSeq);
		}
		params.put("size", 10);
		return UrlBuilder.build(params.getParams(), "http://api.example/v4/user/subscribedItems2.json");
	}

	@Override
	protected void onAuthFailure(int errorCode) {

	}

	@Override
	protected void onPreExecute() {
		fragment.isLoading = true;
		// Only mode 2 touches the empty layout here, and only while the adapter has no items.
		if(pageMode == 2){
			if(fragment.contentAdapter.getCount() == 0){
				fragment.emptyLayout.setStatus(0, fragment.getRefer());
			}
			fragment.contentListView.setHideFooter();
		}
	}
	
	@Override
	protected void onError(int errorCode, VolleyError error) {
		fragment.contentListView.stopRefresh();
		fragment.contentListView.stopLoadMore();
		fragment.emptyLayout.setStatus(3, fragment.getRefer());
		fragment.isLoading = false;
		fragment.contentListView.setHideFooter();
		// Every error first sets status 3. A mode-2 request with an empty adapter then overrides
		// it with 1 when the device is connected and 2 when it is not.
		if(pageMode == 2 && fragment.contentAdapter.getCount() == 0){
			fragment.emptyLayout.setStatus((NetworkUtil.isConnected(fragment.context)? 1 : 2), fragment.getRefer());
		}
	}

	@Override
	protected void onSuccess(Object response) {
		handleContent((UserAttentionContent) response);
	}

	protected void handleContent(UserAttentionContent userAttentionContent){
		fragment.userAttentionContent = userAttentionContent;
		fragment.isLoading = false;
		fragment.contentListView.stopRefresh();
		fragment.contentListView.stopLoadMore();
		
		if(pageMode == 2){
			fragment.emptyLayout.setStatus(3, fragment.getRefer());
		}
		
		if(fragment.userAttentionContent != null && !CommonUtil.isEmpty(fragment.userAttentionContent.data)){
			// A lastSeq of "-1" hides the footer; any other value shows it.
			if("-1".equals(fragment.userAttentionContent.lastSeq)){
				fragment.contentListView.setHideFooter();
				if(CommonUtil.isEmpty(fragment.userAttentionContent.data)){
					return;
				}
			}else{
				fragment.contentListView.setShowFooter();
			}
			
			if(!CommonUtil.isEmpty(fragment.userAttentionContent.topics)){
				// The response's topics are handed to TopicSaver only when the list is non-empty.
				TopicSaver.save(fragment.userAttentionContent.topics, true);
			}
			fragment.contentAdapter.setRefer("3");
			if(pageMode == 2){
				// allData is cleared before buildItems, so the last argument is 0 when replacing;
				// in mode 3 it is the current allData size.
				fragment.allData.clear();
				fragment.contentAdapter.setList(ContentItemBuilder.getInstance().buildItems(fragment.getRefer(), fragment.userAttentionContent.data, true, fragment.contentAdapter, fragment.allData.size()));
			}else{
				fragment.contentAdapter.addAll(ContentItemBuilder.getInstance().buildItems(fragment.getRefer(), fragment.userAttentionContent.data, false, fragment.contentAdapter, fragment.allData.size()));
			}
			fragment.contentAdapter.notifyDataSetChanged();
			if(pageMode == 2){
				fragment.contentListView.setSelection(0);
			}
		} else {
			// With empty or missing data the footer is hidden in both modes. Only mode 2 clears
			// the adapter and sets status 1; mode 3 keeps the items already shown.
			fragment.contentListView.setHideFooter();
			if(pageMode == 2){
				fragment.contentAdapter.clean();
				fragment.contentAdapter.notifyDataSetChanged();
				fragment.emptyLayout.setStatus(1, fragment.getRefer());
			}
		}
	}
}
