/*
 * Response model for the videos in one playlist: the playlist itself, the last watched wid, int
 * start and last positions, the videos and topics. It also implements Serializable, so it can be
 * passed as a Java-serialized object.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaylistVideosContent extends AbstractPlayCardContent implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = -1227939717518142102L;
	
	@Expose
	@SerializedName("qudan")
	public PlayList playlist;
	
	@Expose
	public String last_watch_wid;
	
	@Expose
	public int start_pos;
	
	@Expose
	public int last_pos;
	
	@Expose
	public ArrayList<ScanVideo> videos;
	
	@Expose
	public List<Topic> topics;
}
