/*
 * Gson response model for followed content: topics, card data and two sequence strings, firstSeq
 * and lastSeq.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public class UserAttentionContent extends DataContent {

	@Expose
	public List<Topic> topics;
	@Expose
	public List<CardContent.Card> data;
	@Expose
	public String firstSeq;
	@Expose
	public String lastSeq;

}
