/*
 * Builds one standalone video card: the constructor inflates
 * include_card_attention_playlist_single_video and fills thumbnail, title, duration and play count
 * from the Video. getItemView records a video event each time it hands the view out, and a click
 * on the card starts PlayActivity with its position, source, referCid and query.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.WaquApplication;
import com.belvilor.android.vertical_food.ui.PlayActivity;

public class PlaylistVideoCard extends BaseCardView implements View.OnClickListener {
	private View itemView;
	protected ImageView thumbnail;
	protected TextView title, duration, playCount;
	private Video video;
	private String source;
	protected String playCountFormat;
	private int position;

	public PlaylistVideoCard(Context context, Video video, String source, int position) {
		// A null video leaves every field, itemView included, unset.
		if (video != null) {
			this.video = video;
			this.context = context;
			this.source = source;
			this.position = position;
			// The play count format is read through the application instance's resources, not the
			// passed context.
			playCountFormat = WaquApplication.getInstance().getResources().getString(R.string.video_play_count_time);
			itemView = LayoutInflater.from(context).inflate(R.layout.include_card_attention_playlist_single_video, null);
			thumbnail = (ImageView) itemView.findViewById(R.id.video_list_thumbnail);
			title = (TextView) itemView.findViewById(R.id.video_title);
			duration = (TextView) itemView.findViewById(R.id.tv_duration);
			playCount = (TextView) itemView.findViewById(R.id.tv_play_count);
			itemView.setOnClickListener(this);
			ImageLoaderUtil.loadImage(this.video.imgUrl, thumbnail);
			title.setText(this.video.title);
			// Multiplying by 1000L makes the product a long, e.g. 125 becomes 125000 before
			// StringUtil.generateTime formats it.
			duration.setText(StringUtil.generateTime(this.video.duration * 1000L));
			playCount.setText(String.format(playCountFormat, CommonUtil.getFilterCount(this.video.watchCount)));
		}
	}

	/**
	 * Large text mode allows two title lines instead of one, and requestLayout asks for a new
	 * layout for the changed limit.
	 */
	private void applyTextSizes() {
		if (TextStyler.isLargeTextMode()) {
			title.setMaxLines(2);
		} else {
			title.setMaxLines(1);
		}
		title.requestLayout();

		TextStyler.setTextSize(title, R.dimen.text_size_15);
		TextStyler.setTextSize(duration, R.dimen.text_size_small);
		TextStyler.setTextSize(playCount, R.dimen.text_size_10);
	}

	public View getItemView() {
		// A video without a topic is recorded with an empty cid.
		recordVideoEvent(video, video.getTopic() == null ? "" : video.getTopic().cid, source, position);
		return itemView;
	}

	@Override
	public void onClick(View v) {
		if (v == itemView) {
			PlayActivity.start(context, video, position, source, referCid, query);
		}
	}
}
