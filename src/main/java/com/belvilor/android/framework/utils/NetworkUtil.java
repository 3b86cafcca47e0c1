/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and, in
 * the type checks, whether it is mobile or Wi-Fi. isConnected uses the caller's context, and the
 * type checks use the application instance.
 */
package com.belvilor.android.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvilor.android.framework.Application;

/**
 * The active network as ConnectivityManager reports it.
 */
public class NetworkUtil {

	private static NetworkInfo active(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = active(context);
		// A null NetworkInfo means there is no active network, so it counts as not connected.
		return info != null && info.isConnected();
	}

	/** Connected through a mobile network. */
	public static boolean isMobileAvailable() {
		return connectedBy(ConnectivityManager.TYPE_MOBILE);
	}

	/** Connected through Wi-Fi. */
	public static boolean isWifiAvailable() {
		return connectedBy(ConnectivityManager.TYPE_WIFI);
	}

	private static boolean connectedBy(int type) {
		NetworkInfo info = active(Application.getInstance());
		// Only the active network is compared, so while Wi-Fi is active isMobileAvailable returns
		// false even if mobile data is also up.
		return info != null && info.isConnected() && info.getType() == type;
	}
}
