/*
 * Builds a native ad list card in the big layout, wired the same way as the small variant. It
 * differs only in the inflated layout and in also storing an icon view. The constructors inflate
 * and cache the views, and setCardContent stores the card and position before calling setAdInfo.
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

public class CardBaiduNativeBigAdView extends AbstractAdCard<Card> {

	public CardBaiduNativeBigAdView(Context context, String ref) {
		super(context, ref);
		initView();
	}

	public CardBaiduNativeBigAdView(Context context, String ref
			, AdListener adListener) {
		super(context, ref);
		// The listener is set before initView, so it is present during view setup.
		this.adListener = adListener;
		initView();
	}

	public CardBaiduNativeBigAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		// A null card leaves the previously bound card and position unchanged.
		if (card != null) {
			cardContent = card;
			this.position = position;
			setAdInfo();
		}
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_card_baidu_native_big_ad, this);
		setAdPage();
		titleView = (TextView) findViewById(R.id.ad_title_tv);
		descView = (TextView) findViewById(R.id.ad_des_tv);
		mainImageView = (ImageView) findViewById(R.id.ad_main_pic_iv);
		iconView = (ImageView)findViewById(R.id.iv_ad_icon);
		emptyLayout = (LinearLayout)findViewById(R.id.ad_empty_layout);
		// These six refer values zero the content view's margins. The layout params must be
		// LinearLayout params or the cast fails.
		if ("psresult_v".equals(refer) || "psresult_all".equals(refer) || "pplays".equals(refer) || "pplayb".equals(refer) || "pqudan".equals(refer) || "pzhuanji".equals(refer)) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)findViewById(R.id.ad_content_view).getLayoutParams();
			params.setMargins(0, 0, 0, 0);
		}
		setOnClickListener(this);
	}

}
