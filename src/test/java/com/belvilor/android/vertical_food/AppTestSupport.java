package com.belvilor.android.vertical_food;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvilor.android.framework.utils.PrefsUtil;

import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

/**
 * Shared test plumbing: the API server stand-in pointed at by the server_url preference, and a wait
 * that lets Volley's network threads answer into the main looper.
 */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Starts the server stand-in and points the app at it. Stop it in @After. */
	public static ApiServer startServer() throws Exception {
		ApiServer server = ApiServer.start();
		PrefsUtil.saveCommonStringPrefs("server_url", server.baseUrl());
		return server;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(String what, BooleanSupplier condition) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
