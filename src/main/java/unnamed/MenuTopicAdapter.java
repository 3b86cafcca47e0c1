/*
 * Renders menu topic rows, one Topic from getList() per row, by inflating list_menu_item_topic,
 * caching its child views in a MenuTopicViewHolder and choosing the icon from the topic's cid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.widget.roundimage.CircularImage;

/***
 * 菜单中的话题列表
 */
public class MenuTopicAdapter extends BaseListAdapter<Topic> {

	public MenuTopicAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuTopicViewHolder holder = null;
		// A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
		// is first inflated; setTag must happen before the view can come back as convertView.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_menu_item_topic, null);
			holder = new MenuTopicViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.tv_topic_name);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlayout_topic_pic);
			holder.image = (CircularImage) convertView.findViewById(R.id.cir_topic_pic);
			convertView.setTag(holder);
		} else {
			holder = (MenuTopicViewHolder) convertView.getTag();
		}
		// position is used directly as an index into getList(), so it must lie within that list.
		Topic topic = getList().get(position);
		holder.name.setText(topic.name);
		// Cids "1" to "3" load bundled drawables through ImageLoaderUtil and "4" sets its drawable
		// straight on the view; any other cid fills the %s of the remote icon address, e.g. cid
		// "17" puts 17 there, and a null cid formats as the text null.
		if ("1".equals(topic.cid)) {
			ImageLoaderUtil.loadImage(R.drawable.ic_headline, holder.image);
		} else if ("2".equals(topic.cid)) {
			ImageLoaderUtil.loadImage(R.drawable.ic_like, holder.image);
		} else if ("3".equals(topic.cid)) {
			ImageLoaderUtil.loadImage(R.drawable.ic_hot, holder.image);
		} else if ("4".equals(topic.cid)) {
			holder.image.setImageResource(R.drawable.ic_add);
		} else {
			ImageLoaderUtil.loadImage(String.format("http://img.app.example/topics/icon/%s.jpg", topic.cid), holder.image, R.drawable.topic_default);
		}
		return convertView;
	}
}
