package com.belvilor.android.framework.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of model objects kept as JSON, one row per key, with a time for ordering.
 */
public abstract class BaseDao<T> {

	/** Stores every field, local ones too. */
	protected static final Gson GSON = new Gson();

	protected final SQLiteDatabase db;
	protected final String table;
	protected final Class<T> cls;
	private final String[] keyFields;

	/** keyFields: the public fields whose values, joined by "|", make an object's row key. */
	protected BaseDao(SQLiteDatabase db, String table, Class<T> cls, String... keyFields) {
		this.db = db;
		this.table = table;
		this.cls = cls;
		this.keyFields = keyFields;
		// liked defaults to 0; TopicDao reads and sets it.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table
				+ " (k TEXT PRIMARY KEY, t INTEGER, json TEXT, liked INTEGER DEFAULT 0)");
	}

	/** The row key of an object. */
	protected String keyOf(T item) {
		StringBuilder key = new StringBuilder();
		try {
			for (int i = 0; i < keyFields.length; i++) {
				// E.g. key fields info, feedbackType, pageSource holding "tea", 2, "home" give
				// "tea|2|home"; a null value gives "null". Each name must be a public field, else
				// IllegalStateException.
				key.append(i == 0 ? "" : "|").append(cls.getField(keyFields[i]).get(item));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return key.toString();
	}

	/** The row time of an object (newest first in getAll). */
	protected long timeOf(T item) {
		// Defaults to the save time, so getAll lists the last saved first.
		return System.currentTimeMillis();
	}

	/** Inserts or replaces the object's row. */
	public void save(T item) {
		ContentValues values = new ContentValues();
		values.put("k", keyOf(item));
		values.put("t", timeOf(item));
		// REPLACE deletes the old row and inserts a new one, so the row gets a new rowid and liked
		// returns to 0.
		values.put("json", GSON.toJson(item));
		db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Every object, newest first. */
	public List<T> getAll() {
		return query(null, null);
	}

	public void delete(T item) {
		delete(keyOf(item));
	}

	/** Deletes the row of a key. */
	public void delete(String key) {
		db.delete(table, "k = ?", new String[]{key});
	}

	/** Row order of getAll. */
	protected String order() {
		// rowid breaks ties between equal times, the latest inserted first.
		return "t DESC, rowid DESC";
	}

	/** The object of a key, or null. */
	protected T loadByKey(String key) {
		List<T> list = query("k = ?", new String[]{key});
		return list.isEmpty() ? null : list.get(0);
	}

	protected List<T> query(String where, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(table, new String[]{"json"}, where, args, null, null, order());
		try {
			while (c.moveToNext()) {
				String json = c.getString(0);
				// Rows without json are skipped rather than read as null objects.
				if (json != null) {
					list.add(GSON.fromJson(json, cls));
				}
			}
		} finally {
			c.close();
		}
		return list;
	}
}
