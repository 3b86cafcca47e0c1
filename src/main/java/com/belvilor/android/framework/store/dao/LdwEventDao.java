package com.belvilor.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.LdwEvent;

/**
 * Videos shown in lists, one row per shown item.
 */
public class LdwEventDao extends BaseDao<LdwEvent> {

	public LdwEventDao(SQLiteDatabase db) {
		// The same wid, hash and page replaces the earlier row.
		super(db, "ldw_event", LdwEvent.class, "wid", "hash", "pid");
	}
}
