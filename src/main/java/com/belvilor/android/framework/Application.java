package com.belvilor.android.framework;

/**
 * Base application: keeps the running instance for code without a Context.
 */
public class Application extends android.app.Application {

	/**
	 * Null until onCreate runs; each new instance replaces the earlier one.
	 */
	private static Application instance;

	public static Application getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
