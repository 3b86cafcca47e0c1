package com.belvilor.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.HisVideo;

/**
 * Watch history by wid, the last watched first.
 */
public class HisVideoDao extends BaseDao<HisVideo> {

	public HisVideoDao(SQLiteDatabase db) {
		super(db, "his_video", HisVideo.class, "wid");
	}

	@Override
	protected long timeOf(HisVideo item) {
		// Ordered by the record's own updateTime, not by the time of saving.
		return item.updateTime;
	}

	/** Saves the record; one without a position (msec 0) keeps the stored position and furthest point. */
	@Override
	public void save(HisVideo item) {
		// Only msec 0 merges; any other value, -1 too, replaces the stored row as given.
		HisVideo old = item.msec == 0 ? load(item.wid) : null;
		if (old != null) {
			item.msec = old.msec;
			item.maxWatchDuration = Math.max(item.maxWatchDuration, old.maxWatchDuration);
		}
		super.save(item);
	}

	/** The record of a video, or null. */
	public HisVideo load(String wid) {
		return loadByKey(wid);
	}
}
