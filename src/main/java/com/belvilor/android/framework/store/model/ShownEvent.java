package com.belvilor.android.framework.store.model;

/**
 * An item shown in a list, with where and in what context it was shown (stored by its DAO only).
 */
public class ShownEvent {

	/** Identity of the shown item. */
	public int hash;
	/** Page source. */
	public String pid;
	public int position;
	public String referCid;
	public String query;
	public String referWid;
	public String cid;
	public String ctag;
	public long rseq;

	/**
	 * Package-private, so code outside the model package creates one of the subclasses.
	 */
	ShownEvent(int hash, String pid) {
		this.hash = hash;
		this.pid = pid;
	}
}
