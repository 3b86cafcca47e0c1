/*
 * Serves as the base for cards bound to a single Video. initView inflates a layout with one
 * container, and setCardContent stores the video, position and parent. It then calls the
 * subclass's bindItem, which fills that container, and finally reports an exposure.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.SearchResultActivity;

public abstract class CardCommonVideoItemView extends AbstractCard<Video> {
	public Video video;
	public int position;
	public ViewGroup parent;
	public LinearLayout container;

	public CardCommonVideoItemView(Context context, String ref) {
		super(context, ref);
		initView();
		
	}

	public CardCommonVideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setCardContent(Video video, int position, ViewGroup parent) {
		this.video = video;
		this.position = position;
		this.parent = parent;
		// bindItem runs before the exposure report, so subclasses have bound the item by the time
		// it is logged.
		bindItem();
		reportExposure();
	}
	
	protected abstract void bindItem() ;

	protected void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_common_video, this);
		container = (LinearLayout) findViewById(R.id.ll_context);
	}
	
	
	private void reportExposure(){
		// A null video or any host other than SearchResultActivity logs nothing.
		if (video != null && context instanceof SearchResultActivity) {
			Topic topic = video.getTopic();
			logVideoShow(video, topic == null ? "" : topic.cid, getCardRefer(), position);
		}
	}
}
