package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for the Vitamio SDK's loader (io.vov.vitamio.Vitamio): the stand-in player has no native
 * libraries to unpack, so initializing always succeeds.
 */
public class Vitamio {

	public static boolean initialize(Context context) {
		return true;
	}
}
