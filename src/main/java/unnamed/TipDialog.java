package unnamed;

import android.app.Dialog;
import android.content.Context;

// SKELETON
public class TipDialog extends Dialog {
    public TipDialog(Context a0, int a1) { super(a0, a1); }
}
