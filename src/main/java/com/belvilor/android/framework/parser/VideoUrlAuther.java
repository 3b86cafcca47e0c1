package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_food.R;
import com.google.gson.annotations.Expose;

import java.util.List;

import unnamed.RequestParams;
import unnamed.UrlBuilder;

/**
 * Resolves a video's play URL from the server; blocking, so it runs off the main thread.
 */
public class VideoUrlAuther {

	static final String URL = "http://api.example/v4/video/playUrl.json";

	/** Answer of playUrl.json: candidate URLs in order. */
	static class PlayUrlContent {
		@Expose
		public String resoluType;
		@Expose
		public List<String> urls;
	}

	/**
	 * Fills resolu with candidate resolu.index of the video at resolu.resolu; without such a
	 * candidate playUrl stays null, and a failed request sets message to net_error.
	 */
	public void parse(Video video, VideoResolu resolu, boolean sync) {
		// Cleared first so that a result from an earlier parse never survives a failed one.
		resolu.playUrl = null;
		resolu.message = null;
		RequestParams params = new RequestParams();
		params.put("wid", video.wid);
		params.put("resolu", resolu.resolu);
		// The sync flag is not read: this GET always blocks the calling thread.
		String body = RequestService.getInstance().getSync(UrlBuilder.build(params.getParams(), URL));
		if (body == null) {
			resolu.message = R.string.net_error;
			return;
		}
		PlayUrlContent content = JsonUtil.fromJson(body, PlayUrlContent.class);
		resolu.resoluType = content.resoluType;
		// An index past the end of the list leaves playUrl null.
		if (resolu.index < content.urls.size()) {
			resolu.playUrl = new VideoResolu.PlayUrl(content.urls.get(resolu.index));
		}
	}

	/** Same as parse: the resolution type comes with the answer. */
	public void parseByType(Video video, VideoResolu resolu, boolean sync) {
		parse(video, resolu, sync);
	}
}
