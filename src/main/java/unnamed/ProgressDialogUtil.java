package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Progress dialogs.
 */
public class ProgressDialogUtil {

	/** Shows a progress dialog with the message on the activity and returns it. */
	public static ProgressDialog show(Activity activity, String message) {
		// The caller owns the returned dialog and must dismiss it.
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
