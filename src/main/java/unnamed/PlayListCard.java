/*
 * Builds one standalone playlist card outside any adapter: the constructor inflates
 * include_card_playlist_single_video, fills title, cover and first-video line from the PlayList
 * and registers itself as click listener. getItemView hands out the view and records a playlist
 * event each time, and a click on the card or cover opens a detail screen chosen by playlist type
 * and host activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayListDetailActivity;
import com.belvilor.android.vertical_food.ui.TopPlayListDetailActivity;
import com.belvilor.android.vertical_food.ui.UserRecommendActivity;

public class PlayListCard extends BaseCardView implements View.OnClickListener {
	private String source;
	private ImageView newFlag, cover;
	private TextView title, videoTitle,flagText;
	private PlayList playList;
	private View itemView;
	public View editModel;
	public ImageView editIcon;
	private int position;
	
	public PlayListCard(Context context, PlayList playList, String source, int position) {
		this.playList = playList;
		this.context = context;
		this.source = source;
		this.position = position;
		// Inflated with a null parent, so the caller attaches itemView itself; context is set
		// first because the event recording in BaseCardView reads it.
		itemView = LayoutInflater.from(context).inflate(R.layout.include_card_playlist_single_video, null);
		cover = (ImageView) itemView.findViewById(R.id.iv_pl_video);
		newFlag = (ImageView) itemView.findViewById(R.id.img_playlist_new_flag);
		flagText = (TextView)itemView.findViewById(R.id.tv_playlist_flag);
		title = (TextView) itemView.findViewById(R.id.playlist_title);
		videoTitle = (TextView) itemView.findViewById(R.id.video_title_0);

		editModel = itemView.findViewById(R.id.v_edit_model);
		editIcon = (ImageView) itemView.findViewById(R.id.img_edit);

		title.setText(playList.name);
		// Cover and "• " line need a non-null first video; when playList.image is empty per
		// StringUtil.isNull, that video's imgUrl serves as cover. With no usable first video both
		// views stay as inflated.
		if (!CommonUtil.isEmpty(this.playList.videos) && this.playList.videos.get(0) != null) {
			ImageLoaderUtil
					.loadImage(StringUtil.isNull(this.playList.image) ? this.playList.videos.get(0).imgUrl : this.playList.image, cover);
			videoTitle.setText("• " + this.playList.videos.get(0).title);
		}
		
		// GONE rather than INVISIBLE, so a card without the flag leaves no gap.
		if (this.playList.updateSign) {
			ImageLoaderUtil.loadImage(R.drawable.ic_new, newFlag);
			newFlag.setVisibility(View.VISIBLE);
		} else {
			newFlag.setVisibility(View.GONE);
		}
		itemView.setOnClickListener(this);
		cover.setOnClickListener(this);
		applyTextSizes();
	}

	private void applyTextSizes() {
		TextStyler.setTextSize(title, R.dimen.text_size_mid);
		TextStyler.setTextSize(videoTitle, R.dimen.text_size_small);
		TextStyler.setTextSize(flagText, R.dimen.text_size_10);
	}

	public View getItemView() {
		// Each call saves another playlist event, so calling it twice records twice.
		recordPlayListEvent(playList, source, position);
		return itemView;
	}

	@Override
	public void onClick(View v) {
		// Only itemView and cover have this listener; type 2 playlists open
		// TopPlayListDetailActivity, others PlayListDetailActivity, and the page refer is passed
		// only when the host is a UserRecommendActivity, otherwise "".
		if (v == itemView || v == cover) {
			if (context instanceof UserRecommendActivity) {
				if (playList.type == 2) {
					TopPlayListDetailActivity.start(context, playList, source, ((UserRecommendActivity) context).getPageRefer());
				} else {
					PlayListDetailActivity.start(context, playList, source, ((UserRecommendActivity) context).getPageRefer());
				}
			} else {
				if (playList.type == 2) {
					TopPlayListDetailActivity.start(context, playList, source, "");
				} else {
					PlayListDetailActivity.start(context, playList, source, "");
				}
			}
		}
	}
}
