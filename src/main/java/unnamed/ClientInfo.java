/*
 * Reads package name, version name, OS release, device model and the stored profile once, at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.google.gson.annotations.Expose;

/**
 * Device and app data sent with the analytics events.
 */
public class ClientInfo {

	@Expose
	public String pkg;
	@Expose
	public String version;
	@Expose
	public String os;
	@Expose
	public String model;
	@Expose
	public String profile;

	public ClientInfo(Context context) {
		pkg = context.getPackageName();
		try {
			version = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to an empty version if the package manager cannot find the app's own
			// package.
			version = "";
		}
		// Gives a string such as "android " followed by the release number.
		os = "android " + Build.VERSION.RELEASE;
		model = Build.MODEL;
		profile = PrefsUtil.getProfile();
	}
}
