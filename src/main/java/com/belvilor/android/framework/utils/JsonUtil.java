/*
 * Wraps one shared Gson that skips every field without @Expose, so a model field is read or
 * written only if it is annotated.
 */
package com.belvilor.android.framework.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON through Gson; only @Expose fields are read and written.
 */
public class JsonUtil {

	private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	/**
	 * Takes a Type, so generic targets such as lists, which a Class cannot describe, can be
	 * parsed.
	 */
	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}

	public static String toJson(Object o) {
		return GSON.toJson(o);
	}
}
