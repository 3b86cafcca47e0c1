package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A playlist shown in a list.
 */
public class LPlwEvent {

	@Expose
	public String qdid;
	/** Identity of the shown item. */
	@Expose
	public int hash;
	/** Page source. */
	@Expose
	public String pid;
	@Expose
	public int position;
	@Expose
	public String referCid;
	@Expose
	public String query;
	@Expose
	public String referWid;
	/** The playlist's update count. */
	@Expose
	public int syb;
	@Expose
	public String cid;
	@Expose
	public String ctag;
	@Expose
	public long rseq;
	/** First video's wid. */
	@Expose
	public String wids;

	public LPlwEvent(String qdid, int hash, String pid) {
		this.qdid = qdid;
		this.hash = hash;
		this.pid = pid;
	}
}
