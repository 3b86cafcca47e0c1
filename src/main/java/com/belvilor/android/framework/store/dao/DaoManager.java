package com.belvilor.android.framework.store.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one DAO per class over the running app's database (each DAO creates its own table).
 */
public class DaoManager {

	private static Application app;
	private static SQLiteDatabase db;
	private static final Map<Class<?>, Object> DAOS = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getDao(Class<T> cls) {
		if (app != Application.getInstance()) {
			// A new app instance: the database of the one before is done with.
			if (db != null) {
				db.close();
			}
			app = Application.getInstance();
			// One database file for all DAOs; each DAO's constructor creates its table in it.
			db = app.openOrCreateDatabase("waqu.db", Context.MODE_PRIVATE, null);
			// The cached DAOs hold the closed database, so they are dropped too.
			DAOS.clear();
		}
		Object dao = DAOS.get(cls);
		if (dao == null) {
			try {
				// A DAO class needs a public constructor taking only the SQLiteDatabase; otherwise
				// IllegalArgumentException.
				dao = cls.getConstructor(SQLiteDatabase.class).newInstance(db);
			} catch (Exception e) {
				throw new IllegalArgumentException("no DAO " + cls, e);
			}
			DAOS.put(cls, dao);
		}
		return (T) dao;
	}
}
