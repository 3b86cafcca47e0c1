package com.belvilor.android.framework.store.model;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A video; two videos are equal when their wids are.
 */
public class Video implements Serializable {

	@Expose
	public String wid;
	@Expose
	public String title;
	@Expose
	public String imgUrl;
	/** Length in seconds. */
	@Expose
	public int duration;
	@Expose
	public int watchCount;
	/** Creation time in ms, as text. */
	@Expose
	public String createTime;
	/** Set by the client when the video is listed. */
	@Expose
	public long sequenceId;
	@Expose
	public String ctag;
	/** Topic cid, resolved by getTopic(). */
	@Expose
	public String cid;
	@Expose
	public boolean slow;
	@Expose
	public boolean loop;
	@Expose
	public String albumId;
	/** Id of the playlist the video belongs to. */
	@Expose
	public String playlist;
	/** "W*H". */
	@Expose
	public String videoSize;

	/** The video's topic as stored by TopicDao, or null. */
	public Topic getTopic() {
		// Reads the database on every call.
		return DaoManager.getDao(TopicDao.class).getTopic(cid);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// With a null wid a video equals only itself, so two videos without a wid never match.
		return o instanceof Video && wid != null && wid.equals(((Video) o).wid);
	}

	@Override
	public int hashCode() {
		// Kept in line with equals: the wid's hash, or the identity hash when wid is null.
		return wid == null ? super.hashCode() : wid.hashCode();
	}
}
