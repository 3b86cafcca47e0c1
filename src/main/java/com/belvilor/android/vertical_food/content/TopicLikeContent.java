/*
 * Gson result of a topic like action: a boolean result and recommended topics.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class TopicLikeContent extends DataContent {

	@Expose
	public boolean result;
	
	@Expose
	public List<Topic> recomm_topics;
}
