/*
 * Gson page of history videos (HisVideo) with their topics and last_pos, the position where this
 * page ended.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class HistoryContent extends DataContent {
	@Expose
	public String last_pos;// 最后的位置
	@Expose
	public List<Topic> topics;// 频道列表信息
	@Expose
	public List<HisVideo> videos;// 历史视频信息
}
