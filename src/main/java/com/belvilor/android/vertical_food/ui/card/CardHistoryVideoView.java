/*
 * Shows a video from the viewing history as an editable row. The string-ref constructor keeps the
 * context as the hosting KeptBaseActivity. bindItem fills the row through the inherited bindVideo
 * and bindTopic, and adds a resume-position label for HisVideo items. It also reflects the
 * activity's edit mode and selection set.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.ui.KeptBaseActivity;

import unnamed.HistoryVideoClickListener;

/**
 * 历史记录中的视频项
 */
public class CardHistoryVideoView extends CardEditVideoItemView {

	private KeptBaseActivity activity;

	// Gives the click listener outside this package access to the hosting activity
	public static KeptBaseActivity getHostActivity(CardHistoryVideoView view) {
		return view.activity;
	}

	public CardHistoryVideoView(Context context, String ref) {
		super(context, ref);
		// The context must be a KeptBaseActivity, or this cast throws.
		activity = (KeptBaseActivity) this.context;
	}

	public CardHistoryVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindItem() {
		if (video != null) {
			bindVideo();
			if (video instanceof HisVideo) {
				HisVideo hisVideo = (HisVideo) video;
				// An msec of -1 marks a video as watched to the end and shows a fixed label.
				if (hisVideo.msec == -1) {
					stopTimeText.setVisibility(View.VISIBLE);
					stopTimeText.setText("已看完");
				} else {
					// A position is shown only with a positive duration and at least 1000 ms
					// watched. For example, msec 500 hides the label.
					if (hisVideo.duration > 0 && hisVideo.msec >= 1000) {
						stopTimeText.setVisibility(View.VISIBLE);
						stopTimeText.setText("观看至" + StringUtil.generateTime(hisVideo.msec));
					} else {
						stopTimeText.setVisibility(View.GONE);
					}
				}

			}
			// The edit overlay and checked state are read from the activity on every bind, so
			// recycled rows pick up the current mode.
			editModel.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
			setChecked(activity.selectedVideos.contains(video));
			// A new listener is created per bind and holds this card.
			editModel.setOnClickListener(new HistoryVideoClickListener(this));
			bindTopic();
		}
	}

}
