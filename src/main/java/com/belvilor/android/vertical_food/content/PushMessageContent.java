/*
 * Model for a push message, with its type, ids, text, image and action fields. It also implements
 * Serializable so a parsed message can be passed on.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.Video;

import java.io.Serializable;

public class PushMessageContent extends DataContent implements Serializable {

	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public int type;
	
	@Expose
	public String ctag;

	@Expose
	public String wid;
	
	@Expose
	public String pid;
	
	@Expose
	public String desc;
	
	@Expose
	public String imageUrl;
	
	@Expose
	public String bigImageUrl;
	
	@Expose
	public String title;
	
	@Expose
	public String actionUrl;
	
	@Expose
	public String actionId;

	public String refer;
	public Video notifyVideo;
}
