/*
 * A plain Dialog that only passes the context and theme on to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog built by CustomDialogBuilder.
 */
public class TipDialog extends Dialog {

	public TipDialog(Context context, int theme) {
		super(context, theme);
	}
}
