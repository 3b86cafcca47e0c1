package com.belvilor.android.vertical_food.ui.card;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.CommonWebviewActivity;

import unnamed.AdListener;

/**
 * Native ad card: shows the ad Card that ContentItemBuilder inserted (title, advert desc and image);
 * a tap logs the click and opens the ad's link.
 */
public abstract class AbstractAdCard<T> extends AbstractCard<T> implements View.OnClickListener {
	protected AdListener adListener;
	protected int position;
	protected TextView titleView;
	protected TextView descView;
	protected ImageView mainImageView;
	protected ImageView iconView;
	protected LinearLayout emptyLayout;

	public AbstractAdCard(Context context, String refer) {
		super(context, refer);
	}

	public AbstractAdCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Fills the views from the bound ad Card; the empty layout shows while it has no advert. */
	protected void setAdInfo() {
		// cardContent must be a Card. Subclasses set emptyLayout, titleView, descView and
		// mainImageView before this; iconView may stay null.
		Card card = (Card) cardContent;
		boolean empty = card.advert == null;
		emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		findViewById(R.id.ad_content_view).setVisibility(empty ? View.GONE : View.VISIBLE);
		// The title is set even when there is no advert.
		titleView.setText(card.title);
		if (!empty) {
			descView.setText(card.advert.desc);
			ImageLoaderUtil.loadImage(card.advert.img, mainImageView);
			if (iconView != null) {
				ImageLoaderUtil.loadImage(card.advert.img, iconView);
			}
		}
		// An impression is logged on every call, with or without an advert.
		logAdShow(position, String.valueOf(card.ad_type));
	}

	/** Nothing to look up: ContentItemBuilder placed the card by the flow ad page of its refer. */
	protected void setAdPage() {
	}

	@Override
	public void onClick(View v) {
		Card card = (Card) cardContent;
		// A tap on an empty ad logs nothing.
		if (card.advert == null) {
			return;
		}
		Analytics.getInstance().event("adcli", "refer:" + getCardRefer(), "adid:" + card.advert.id, "pos:" + position);
		// A click with no link is still logged but opens nothing.
		if (!TextUtils.isEmpty(card.advert.link)) {
			Message message = new Message();
			message.url = card.advert.link;
			// The card's context must be an Activity.
			CommonWebviewActivity.invoke((Activity) context, message);
		}
	}
}
