package com.belvilor.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.LPlwEvent;

/**
 * Playlists shown in lists, one row per shown item.
 */
public class LPlwEventDao extends BaseDao<LPlwEvent> {

	public LPlwEventDao(SQLiteDatabase db) {
		// The same playlist, hash and page saved again replaces the row and moves it first.
		super(db, "lplw_event", LPlwEvent.class, "qdid", "hash", "pid");
	}
}
