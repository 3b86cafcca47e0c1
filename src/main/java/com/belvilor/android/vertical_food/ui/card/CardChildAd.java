/*
 * Displays a child ad as a single image card. Binding sizes the image from the screen width, loads
 * the advert image and logs an ad show. A tap on the image records an analytics event tagged with
 * the card refer.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent.Card;

public class CardChildAd extends AbstractCard<Card> implements View.OnClickListener{

	private ImageView adImage;
	public CardChildAd(Context context, String ref) {
		super(context, ref);
		initView();
	}

	public CardChildAd(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CardChildAd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}


	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_card_ad_child, this);
		adImage = (ImageView) findViewById(R.id.iv_ad_child_tip);
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		// A null card is ignored. The position is passed to logAdShow with a fixed tag and is not
		// stored.
		if (card != null) {
			cardContent = card;
			bindAd();
			logAdShow(position, "3");
		}
	}

	private void bindAd() {
		// Height is width times 15, then divided by 68 in integer arithmetic. For example, 1080
		// gives 16200 / 68 = 238.
		adImage.getLayoutParams().height = ScreenUtil.getRtScreenWidth(context) * 15/68;
		// The white drawable is shown while the advert image loads.
		ImageLoaderUtil.loadImage(cardContent.advert.img, adImage, R.drawable.white);
		adImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == adImage) {
			// The event is recorded only while a context is present.
			if(context != null) {
				Analytics.getInstance().event("adcli", "refer:"+getCardRefer());
			}
		}	
	}


}
