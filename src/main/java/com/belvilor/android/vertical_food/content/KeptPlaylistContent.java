/*
 * Gson response model for kept playlists, together with tag data, hot and related playlists and
 * topic labels. It carries two separate string cursors, last_pos and hot_last_pos, plus a total
 * count sent as a string.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class KeptPlaylistContent extends DataContent {
	
	@Expose
	@SerializedName("qudans")
	public List<PlayList> playlists;//收藏的播单
	
	@Expose
	public List<FavPids> data;//标签数据
	
	@Expose
	public String last_pos;
	
	@Expose
	public String total;
	
	@Expose
	public String hot_last_pos;
	
	@Expose
	public List<PlayList> hotQudans;//热门播单
	
	@Expose
	public List<PlayList> relatedQudans;//相关播单
	
	@Expose
	public List<Topic> topics;//专题标签列表
	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing KeptPlaylistContent.
	 */
	public class FavPids {
		
		@Expose
		public String name;
		public String cid;
	}	
}
