/*
 * Renders topic rows from getList() with list_item_topic, mapping cid to icon differently when
 * hosted in UserRecommendActivity, and can switch rows to a translucent look through opaque.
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
import com.belvilor.android.vertical_food.ui.UserRecommendActivity;
import com.belvilor.android.vertical_food.ui.widget.roundimage.CircularImage;

public class TopicAdapter extends BaseListAdapter<Topic> {

	/**
	 * Defaults to true; only false changes row styling in getView.
	 */
	private boolean opaque = true;

	public TopicAdapter(Context context) {
		super(context);
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder = null;
		// Recycled rows reuse the holder from the view tag, so child lookups happen only on first
		// inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_topic, null);
			holder = new TopicViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.tv_topic_name);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlayout_topic_pic);
			holder.image = (CircularImage) convertView.findViewById(R.id.cir_topic_pic);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		Topic topic = getList().get(position);
		holder.name.setText(topic.name);
		// In UserRecommendActivity "2" shows ic_headline and "4" ic_hot, while every other cid,
		// "1" and "3" included, gets the remote icon; e.g. cid "3" fetches a remote icon here but
		// shows ic_hot elsewhere.
		if (context instanceof UserRecommendActivity) {
			if ("2".equals(topic.cid)) {
				ImageLoaderUtil.loadImage(R.drawable.ic_headline, holder.image);
			} else if ("4".equals(topic.cid)) {
				ImageLoaderUtil.loadImage(R.drawable.ic_hot, holder.image);
			} else {
				ImageLoaderUtil.loadImage(String.format("http://img.app.example/topics/icon/%s.jpg", topic.cid), holder.image, R.drawable.topic_default);
			}
		} else {
			// Elsewhere "1" and "2" both show ic_headline, "3" ic_hot, "4" ic_add, and other cids
			// the remote icon.
			if ("1".equals(topic.cid)) {
				ImageLoaderUtil.loadImage(R.drawable.ic_headline, holder.image);
			} else if ("2".equals(topic.cid)) {
				ImageLoaderUtil.loadImage(R.drawable.ic_headline, holder.image);
			} else if ("3".equals(topic.cid)) {
				ImageLoaderUtil.loadImage(R.drawable.ic_hot, holder.image);
			} else if ("4".equals(topic.cid)) {
				ImageLoaderUtil.loadImage(R.drawable.ic_add, holder.image);
			} else {
				ImageLoaderUtil.loadImage(String.format("http://img.app.example/topics/icon/%s.jpg", topic.cid), holder.image, R.drawable.topic_default);
			}
		}
		// Sets a transparent background on the icon container and the transparent_light color on
		// the name.
		if (!opaque) {
			holder.layout.setBackgroundResource(R.drawable.transparent);
			holder.name.setTextColor(context.getResources().getColor(R.color.transparent_light));
		}
		return convertView;
	}
}
