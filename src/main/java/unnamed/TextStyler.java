package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

import com.belvilor.android.framework.Application;

/**
 * Text sizes from dimension resources.
 */
public class TextStyler {

	/** Sets the text size to the dimension resource. */
	public static void setTextSize(TextView view, int dimenRes) {
		// getDimension already returns pixels, so the unit must be PX. The default SP unit would
		// scale the size a second time.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(dimenRes));
	}

	/** True when the system font is set larger than normal. */
	public static boolean isLargeTextMode() {
		return Application.getInstance().getResources().getConfiguration().fontScale > 1f;
	}
}
