/*
 * Reads and writes typed values in the private SharedPreferences file "common", which is fetched
 * from the application instance on every call. Each save or delete opens its own editor and calls
 * commit, which writes to disk synchronously, so consecutive saves each write on their own.
 */
package com.belvilor.android.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilor.android.framework.Application;

/**
 * The app's "common" preferences (one SharedPreferences file).
 */
public class PrefsUtil {

	/** Key of the user's content profile ("general", "general_child"). */
	public static final String KEY_PROFILE = "flag_user_profile";

	private static SharedPreferences common() {
		return Application.getInstance().getSharedPreferences("common", Context.MODE_PRIVATE);
	}

	/**
	 * SharedPreferences throws ClassCastException if the key holds a value of another type, and
	 * each typed getter here has the same rule.
	 */
	public static String getCommonStringPrefs(String key, String def) {
		return common().getString(key, def);
	}

	public static int getCommonIntPrefs(String key, int def) {
		return common().getInt(key, def);
	}

	public static long getCommonLongPrefs(String key, long def) {
		return common().getLong(key, def);
	}

	public static boolean getCommonBooleanPrefs(String key, boolean def) {
		return common().getBoolean(key, def);
	}

	public static void saveCommonStringPrefs(String key, String value) {
		common().edit().putString(key, value).commit();
	}

	public static void saveCommonIntPrefs(String key, int value) {
		common().edit().putInt(key, value).commit();
	}

	public static void saveCommonLongPrefs(String key, long value) {
		common().edit().putLong(key, value).commit();
	}

	public static void saveCommonBooleanPrefs(String key, boolean value) {
		common().edit().putBoolean(key, value).commit();
	}

	/**
	 * Removing a key that is absent changes nothing, and after removal reads return the caller's
	 * default.
	 */
	public static void deleteCommonKey(String key) {
		common().edit().remove(key).commit();
	}

	/** The saved content profile, "general" when none. */
	public static String getProfile() {
		// Returns "general" until a profile is saved under KEY_PROFILE, and again after that key
		// is deleted.
		return getCommonStringPrefs(KEY_PROFILE, "general");
	}
}
