/*
 * Response model for kept videos that extends AbstractPlayCardContent rather than DataContent,
 * adding a video list and topics.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class KeptVideoContent extends AbstractPlayCardContent {

	@Expose
	public List<KeepVideo> videos;
	
	@Expose
	public List<Topic> topics;
}
