/*
 * Gson response model for a page of kept videos: KeepVideo entries, related topics and a numeric
 * last_pos cursor.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.ArrayList;

public class KeepVideoContent extends DataContent {

	@Expose
	public ArrayList<KeepVideo> videos;
	
	@Expose
	public long last_pos;
	
	@Expose
	public ArrayList<Topic> topics;
}
