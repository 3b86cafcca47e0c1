package com.belvilor.android.framework.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.model.Topic;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Topics by cid with their local like state (kept when a topic is saved again).
 */
public class TopicDao extends BaseDao<Topic> {

	public TopicDao(SQLiteDatabase db) {
		super(db, "topic", Topic.class);
	}

	@Override
	protected String keyOf(Topic item) {
		return item.cid;
	}

	@Override
	protected long timeOf(Topic item) {
		return 0;
	}

	/** Topics in the order they were first stored. */
	@Override
	protected String order() {
		return "rowid";
	}

	/** Inserts or updates the topic, keeping its like state. */
	@Override
	public void save(Topic topic) {
		if (topic == null || topic.cid == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("json", GSON.toJson(topic));
		if (db.update(table, values, "k = ?", new String[]{topic.cid}) == 0) {
			values.put("k", topic.cid);
			values.put("t", 0);
			db.insert(table, null, values);
		}
	}

	public void saveAll(List<Topic> topics) {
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
		Cursor c = db.query(table, new String[]{"liked"}, "k = ?", new String[]{String.valueOf(cid)}, null, null, null);
		try {
			return c.moveToFirst() && c.getInt(0) == 1;
		} finally {
			c.close();
		}
	}

	/** Sets the like state; a topic not stored yet is stored with only its cid. */
	public void setLiked(String cid, boolean liked) {
		ContentValues values = new ContentValues();
		values.put("liked", liked ? 1 : 0);
		if (db.update(table, values, "k = ?", new String[]{cid}) == 0) {
			Topic topic = new Topic();
			topic.cid = cid;
			values.put("k", cid);
			values.put("t", 0);
			values.put("json", GSON.toJson(topic));
			db.insert(table, null, values);
		}
	}

	/** The first stored topic whose field column equals value, or null. */
	@SuppressWarnings("unchecked")
	public <T> T getForEq(Class<T> cls, String column, String value) {
		if ("cid".equals(column)) {
			return (T) getTopic(value);
		}
		try {
			Field field = Topic.class.getField(column);
			for (Topic topic : getAll()) {
				if (value != null && value.equals(String.valueOf(field.get(topic)))) {
					return (T) topic;
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
}
