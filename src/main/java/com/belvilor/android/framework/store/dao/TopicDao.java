package com.belvilor.android.framework.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

/**
 * Topics by cid with their local like state (kept when a topic is saved again).
 */
public class TopicDao extends BaseDao<Topic> {

	public TopicDao(SQLiteDatabase db) {
		super(db, "topic", Topic.class, "cid");
	}

	/** Topics in the order they were first stored. */
	@Override
	protected String order() {
		// UPDATE keeps the rowid, so a topic keeps its place when saved again.
		return "rowid";
	}

	/** Inserts or updates the topic, keeping its like state. */
	@Override
	public void save(Topic topic) {
		ContentValues values = new ContentValues();
		values.put("json", GSON.toJson(topic));
		updateOrInsert(topic, values);
	}

	/** Updates the topic's row with values, or inserts the row with the topic's JSON. */
	private void updateOrInsert(Topic topic, ContentValues values) {
		// UPDATE rather than REPLACE, so the liked, t and rowid of an existing row stay.
		if (db.update(table, values, "k = ?", new String[]{topic.cid}) == 0) {
			values.put("k", topic.cid);
			// t is 0: topics are ordered by rowid, not by time.
			values.put("t", 0);
			values.put("json", GSON.toJson(topic));
			db.insert(table, null, values);
		}
	}

	public void saveAll(List<Topic> topics) {
		// One transaction for the batch: either all the saves land or none do.
		db.beginTransaction();
		try {
			for (Topic topic : topics) {
				save(topic);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** The topic of a cid, or null. */
	public Topic getTopic(String cid) {
		return cid == null ? null : loadByKey(cid);
	}

	/** True when the user likes the topic. */
	public boolean liked(String cid) {
		// String.valueOf keeps a null cid from being bound as null; it is looked up as the text
		// "null".
		Cursor c = db.query(table, new String[]{"liked"}, "k = ?", new String[]{String.valueOf(cid)}, null, null, null);
		try {
			return c.moveToFirst() && c.getInt(0) == 1;
		} finally {
			c.close();
		}
	}

	/** Sets the like state; a topic not stored yet is stored with only its cid. */
	public void setLiked(String cid, boolean liked) {
		Topic topic = new Topic();
		topic.cid = cid;
		ContentValues values = new ContentValues();
		// Only liked is written to an existing row; its json stays as it was.
		values.put("liked", liked ? 1 : 0);
		updateOrInsert(topic, values);
	}

	/** The stored topic whose cid (the only column asked for) equals value, or null. */
	@SuppressWarnings("unchecked")
	public <T> T getForEq(Class<T> cls, String column, String value) {
		return (T) getTopic(value);
	}
}
