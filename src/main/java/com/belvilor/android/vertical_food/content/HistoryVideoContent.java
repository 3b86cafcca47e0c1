/*
 * Gson response model for a page of viewing history: the ScanVideo entries, the topic list shown
 * with them, and a last_pos string for paging.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.ArrayList;

public class HistoryVideoContent extends DataContent{

	@Expose
	public ArrayList<ScanVideo> videos;
	
	@Expose
	public String last_pos;
	
	@Expose
	public ArrayList<Topic> topics;
}
