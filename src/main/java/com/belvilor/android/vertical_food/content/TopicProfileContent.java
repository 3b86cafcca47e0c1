/*
 * Gson wrapper holding an array of TopicContent entries under "data".
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

public class TopicProfileContent extends DataContent {

	@Expose
	public TopicContent[] data;
}
