/*
 * Gson model for a page of videos bounded by first and last timestamps, with related topics,
 * inheriting loadType and needLocate.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注视频
 */
public class AttendVideoContent extends AbstractPlayCardContent {
	@Expose
	public String firstTimestamp;
	@Expose
	public String lastTimestamp;
	/**
	 * This field is read from the JSON key "data", not "videos".
	 */
	@SerializedName("data")
	@Expose
	public ArrayList<ScanVideo> videos;
	@Expose
	public List<Topic> topics;

}
