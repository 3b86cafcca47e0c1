package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Whether the app is in front, from its activities' lifecycle (WaquApplication registers TRACKER).
 */
public class AppStateUtil {

	/**
	 * Activities past onStart and past onResume; only TRACKER and reset change them.
	 */
	private static int started;
	private static int resumed;

	/** Counts started and resumed activities. */
	public static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
			started++;
		}

		@Override
		public void onActivityResumed(Activity activity) {
			resumed++;
		}

		@Override
		public void onActivityPaused(Activity activity) {
			resumed--;
		}

		@Override
		public void onActivityStopped(Activity activity) {
			started--;
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};

	/** Resets the counts (a new app instance). */
	public static void reset() {
		// Counts left over from before would keep the app looking active.
		started = 0;
		resumed = 0;
	}

	/** True when one of the app's screens is visible; with resumedOnly, when one is in front and resumed. */
	public static boolean isActive(Context context, boolean resumedOnly) {
		// context is not read; the answer comes from the counts alone.
		return resumedOnly ? resumed > 0 : started > 0;
	}
}
