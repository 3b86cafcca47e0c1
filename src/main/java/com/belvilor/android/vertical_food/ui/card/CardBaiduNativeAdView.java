/*
 * Builds a list card that shows a native ad in the small layout. Each constructor inflates the
 * layout and stores the title, description, main image and empty-state views in fields inherited
 * from AbstractAdCard. setCardContent later stores the card and position, then calls setAdInfo.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent.Card;

import unnamed.AdListener;

public class CardBaiduNativeAdView extends AbstractAdCard<Card> {

	public CardBaiduNativeAdView(Context context, String ref) {
		super(context, ref);
		initView();
	}

	public CardBaiduNativeAdView(Context context, String ref
			, AdListener adListener) {
		super(context, ref);
		// The listener is assigned before initView runs, so it is already set while the view is
		// built.
		this.adListener = adListener;
		initView();
	}

	public CardBaiduNativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		// A null card is ignored, so the card and position from the previous bind stay in place.
		if (card != null) {
			cardContent = card;
			this.position = position;
			setAdInfo();
		}
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_card_baidu_native_ad, this);
		setAdPage();
		titleView = (TextView) findViewById(R.id.ad_title_tv);
		descView = (TextView) findViewById(R.id.ad_des_tv);
		mainImageView = (ImageView) findViewById(R.id.ad_main_pic_iv);
		emptyLayout = (LinearLayout)findViewById(R.id.ad_empty_layout);
		// For these six refer values the content view's margins are zeroed. The cast needs that
		// view's parent to be a LinearLayout.
		if ("psresult_v".equals(refer) || "psresult_all".equals(refer) || "pplays".equals(refer) || "pplayb".equals(refer) || "pqudan".equals(refer) || "pzhuanji".equals(refer)) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)findViewById(R.id.ad_content_view).getLayoutParams();
			params.setMargins(0, 0, 0, 0);
		}
		setOnClickListener(this);
	}

}
