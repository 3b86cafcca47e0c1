package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;

/**
 * Builds the common video row (thumbnail, title, duration and play count, topic or extra info).
 * The row takes no taps itself: lists handle item clicks.
 */
public class CommonVideoItemBuilder {
	/** The page the row is shown on, and a tag of the row: callers set them, the row does not show them. */
	public String pageRef;
	public String extraTag;
	/** Shown in place of the topic name when set. */
	public String extraInfo;
	private final Context context;
	private final Video video;
	private final int mark;

	/**
	 * mark 1 shows the row as the selected one (e.g. the playing video), 0 as a plain row; the list
	 * position and the card refer are not shown.
	 */
	public CommonVideoItemBuilder(Context context, Video video, int position, int mark, String refer) {
		this.context = context;
		this.video = video;
		this.mark = mark;
	}

	public View build() {
		// Inflated with no parent, so the caller adds the row and layout params on the XML root
		// are dropped.
		View row = LayoutInflater.from(context).inflate(R.layout.list_item_video_row, null);
		ImageLoaderUtil.loadImage(video.imgUrl, (ImageView) row.findViewById(R.id.iv_row_thumb));
		TextView title = (TextView) row.findViewById(R.id.tv_row_title);
		title.setText(video.title);
		// Only mark 1 selects the title.
		title.setSelected(mark == 1);
		((TextView) row.findViewById(R.id.tv_row_info)).setText(StringUtil.generateTime(video.duration * 1000L) + "  "
				+ context.getString(R.string.video_play_count_time, CommonUtil.getFilterCount(video.watchCount)));
		Topic topic = video.getTopic();
		((TextView) row.findViewById(R.id.tv_row_topic)).setText(!TextUtils.isEmpty(extraInfo) ? extraInfo : topic == null ? "" : topic.name);
		return row;
	}
}
