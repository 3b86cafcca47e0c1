/*
 * Caches the three child views of one menu topic row so MenuTopicAdapter.getView can skip repeated
 * lookups, plus the adapter that made it.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.ui.widget.roundimage.CircularImage;

class MenuTopicViewHolder {
	TextView name;
	RelativeLayout layout;
	CircularImage image;
	final MenuTopicAdapter adapter;
	
	MenuTopicViewHolder(MenuTopicAdapter adapter) {
		this.adapter = adapter;
	}
}
