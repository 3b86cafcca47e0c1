/*
 * Stores topic searches in their own table, search_topic_history, so they stay apart from plain
 * keyword searches.
 */
package com.belvilor.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.SearchTopicHistory;

/**
 * Searched topic keywords, the last searched first.
 */
public class SearchTopicHistoryDao extends BaseDao<SearchTopicHistory> {

	public SearchTopicHistoryDao(SQLiteDatabase db) {
		// Duplicate keywords collapse to one row, and the newest save wins.
		super(db, "search_topic_history", SearchTopicHistory.class, "keyword");
	}
}
