/*
 * Wraps one video from a Card in a container. Each bind stores the card, position and parent in
 * public fields. It then rebuilds the container's single child through CommonVideoItemBuilder and
 * reports an exposure when hosted by the search result screen.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.SearchResultActivity;

import unnamed.CommonVideoItemBuilder;

public class CardCommonSingleVideoView extends AbstractCard<Card> {
	public LinearLayout container;

	public Card card;
	public int position;
	public ViewGroup parent;

	public CardCommonSingleVideoView(Context context, String ref) {
		super(context, ref);
		initView();
	}

	public CardCommonSingleVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		// The card is not null-checked here; addVideoView and reportExposure read card.video
		// directly.
		this.card = card;
		this.position = position;
		this.parent = parent;
		addVideoView();
		reportExposure();

	}

	protected void addVideoView() {
		if (card.video != null && container != null) {
			// Clearing first keeps a rebound, recycled card from stacking several item views.
			container.removeAllViews();
			CommonVideoItemBuilder videoItemBuilder = new CommonVideoItemBuilder(context, card.video, position, 0, getCardRefer());
			// The page refer comes from the source when one is set, otherwise from sourceRefer.
			videoItemBuilder.pageRef = source != null ? source.getRefer() : sourceRefer;
			videoItemBuilder.extraInfo = extraInfo;
			videoItemBuilder.extraTag = extraTag;
			container.addView(videoItemBuilder.build());
		}

	}

	protected void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_common_video, this);
		container = (LinearLayout) findViewById(R.id.ll_context);
	}


	private void reportExposure(){
		// Exposure is logged only for cards with a video inside SearchResultActivity.
		if (card.video != null && context instanceof SearchResultActivity) {
			Topic topic = card.video.getTopic();
			logVideoShow(card.video, topic == null ? "" : topic.cid, getCardRefer(), position);
		}
	}
}
