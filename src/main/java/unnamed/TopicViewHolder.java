/*
 * Caches the three child views of one topic row so TopicAdapter.getView can skip repeated lookups,
 * plus the adapter that made it.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.ui.widget.roundimage.CircularImage;

class TopicViewHolder {
	TextView name;
	RelativeLayout layout;
	CircularImage image;
	final TopicAdapter adapter;
	
	TopicViewHolder(TopicAdapter adapter) {
		this.adapter = adapter;
	}
}
