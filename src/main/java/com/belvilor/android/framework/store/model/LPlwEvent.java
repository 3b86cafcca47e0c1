package com.belvilor.android.framework.store.model;

/**
 * A playlist shown in a list.
 */
public class LPlwEvent extends ShownEvent {

	public String qdid;
	/** The playlist's update count. */
	public int syb;
	/** First video's wid. */
	public String wids;

	/**
	 * qdid, hash and pid make the row key in LPlwEventDao.
	 */
	public LPlwEvent(String qdid, int hash, String pid) {
		super(hash, pid);
		this.qdid = qdid;
	}
}
