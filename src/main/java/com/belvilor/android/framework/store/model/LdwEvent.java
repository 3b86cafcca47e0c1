package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A video shown in a list.
 */
public class LdwEvent {

	@Expose
	public String wid;
	@Expose
	public String cid;
	@Expose
	public String ctag;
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
	@Expose
	public long rseq;

	public LdwEvent(String wid, String cid, String ctag, int hash, String pid) {
		this.wid = wid;
		this.cid = cid;
		this.ctag = ctag;
		this.hash = hash;
		this.pid = pid;
	}
}
