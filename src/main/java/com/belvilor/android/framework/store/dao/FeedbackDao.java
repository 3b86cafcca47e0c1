package com.belvilor.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.Feedback;

/**
 * Feedback records waiting to be sent, one per keyword, type and page.
 */
public class FeedbackDao extends BaseDao<Feedback> {

	public FeedbackDao(SQLiteDatabase db) {
		// E.g. info "abc", type 1 and page "home" give key "abc|1|home"; the same triple replaces
		// the row.
		super(db, "feedback", Feedback.class, "info", "feedbackType", "pageSource");
	}
}
