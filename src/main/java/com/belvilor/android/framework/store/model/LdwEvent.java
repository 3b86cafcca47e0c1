package com.belvilor.android.framework.store.model;

/**
 * A video shown in a list.
 */
public class LdwEvent extends ShownEvent {

	public String wid;

	/**
	 * wid, hash and pid make the row key; cid and ctag only describe the context.
	 */
	public LdwEvent(String wid, String cid, String ctag, int hash, String pid) {
		super(hash, pid);
		this.wid = wid;
		this.cid = cid;
		this.ctag = ctag;
	}
}
