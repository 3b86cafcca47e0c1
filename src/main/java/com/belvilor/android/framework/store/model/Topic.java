package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A topic (channel); its local like state is kept by TopicDao.
 */
public class Topic implements Serializable {

	/**
	 * Row key in TopicDao; the like state lives in that row, not in this object.
	 */
	@Expose
	public String cid;
	@Expose
	public String name;
	@Expose
	public String ctag;
	/** Like count shown on the topic home. */
	@Expose
	public int qudanCount;
}
