package com.belvilor.android.framework.store.model;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A playlist ("qudan").
 */
public class PlayList implements Serializable {

	@Expose
	public String id;
	@Expose
	public String name;
	@Expose
	public String image;
	@Expose
	public String ctag;
	/** Topic cid, resolved by getTopic(). */
	@Expose
	public String cid;
	/** 2: a top playlist. */
	@Expose
	public int type;
	@Expose
	public int update_count;
	/** Shows the "new" flag. */
	@Expose
	public boolean updateSign;
	/** Subscribed by the user. */
	@Expose
	public boolean liked;
	@Expose
	public boolean isPinned;
	@Expose
	public List<Video> videos;
	@Expose
	public boolean makeQudan;
	@Expose
	public int total;

	/** The playlist's topic as stored by TopicDao, or null. */
	public Topic getTopic() {
		// A database read on every call; a null cid or a topic not stored gives null.
		return DaoManager.getDao(TopicDao.class).getTopic(cid);
	}
}
