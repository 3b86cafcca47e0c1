/*
 * Requests one page of a playlist's videos and hands the result to PlayHeaderHelper.onPageLoaded,
 * together with the mode and playlist id the request was made with. The id lets the helper drop
 * pages of a playlist that is no longer shown. Errors and auth failures pass null content, which
 * the helper ignores apart from clearing its loading flag.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;

/**
 * One page (10 videos) of the playlist shown over the related videos. An empty start lets the
 * server choose the page that holds wid.
 */
public class PlayHeaderRequest extends GsonRequestWrapper<PlaylistVideosContent> {

	private final PlayHeaderHelper helper;
	private final int mode;
	private final String qdid;
	private final String wid;
	private final String start;

	public PlayHeaderRequest(PlayHeaderHelper helper, int mode, String qdid, String wid, String start) {
		this.helper = helper;
		this.mode = mode;
		this.qdid = qdid;
		this.wid = wid;
		this.start = start;
	}

	@Override
	protected String generalUrl() {
		RequestParams params = new RequestParams();
		params.put("qdid", qdid);
		params.put("wid", wid);
		params.put("start", start);
		// The page size is fixed at 10, matching the 10-step paging in
		// PlayHeaderHelper.loadPrevious.
		params.put("size", 10);
		return UrlBuilder.build(params.build(), "http://api.example/v4/qudan/videos.json");
	}

	@Override
	protected void onSuccess(PlaylistVideosContent content) {
		helper.onPageLoaded(mode, qdid, content);
	}

	@Override
	protected void onError(int stateCode, VolleyError error) {
		helper.onPageLoaded(mode, qdid, null);
	}

	@Override
	protected void onAuthFailure(int stateCode) {
		helper.onPageLoaded(mode, qdid, null);
	}
}
