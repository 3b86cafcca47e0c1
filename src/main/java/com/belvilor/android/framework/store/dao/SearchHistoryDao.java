/*
 * Keeps SearchHistory rows in the search_history table through BaseDao, with the keyword alone as
 * the key.
 */
package com.belvilor.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.SearchHistory;

/**
 * Searched keywords, the last searched first.
 */
public class SearchHistoryDao extends BaseDao<SearchHistory> {

	public SearchHistoryDao(SQLiteDatabase db) {
		// Saving a keyword again replaces its row with a new time, which moves it to the top.
		super(db, "search_history", SearchHistory.class, "keyword");
	}
}
