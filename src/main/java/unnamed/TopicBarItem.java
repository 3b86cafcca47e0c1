/*
 * Builds one centered, full-width TextView of fixed height for a topic bar and exposes only its
 * text, its click listener and the view itself.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

public class TopicBarItem {

	private TextView textView;

	public TopicBarItem(Context context) {
		// The height comes from a dimension resource already converted to pixels, so every item
		// has the same height whatever its text.
		int height = context.getResources().getDimensionPixelSize(R.dimen.topic_bar_item_height);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(context.getResources().getColor(R.color.blue_normal));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, R.dimen.topic_bar_item_text__size);
		textView.setLayoutParams(lp);
	}

	public TextView getTextView(){
		// Each call passes the view and the small text-size resource to TextStyler before
		// returning it, so this is reapplied on every fetch.
		TextStyler.setTextSize(textView, R.dimen.text_size_small);
		return textView;
	}

	public void setText(String text){
		textView.setText(text);
	}

	public void setOnClickListener(View.OnClickListener listener){
		textView.setOnClickListener(listener);
	}
}
