/*
 * Adapts a list mixing PlayList items with ad Card items: getCardType sorts each position into one
 * of three view types, and createCard builds the matching card and copies the adapter's referrer
 * fields onto it. Ad cards receive the NativeAdListener given at construction; with the
 * two-argument constructor it stays null.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeAdView;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeBigAdView;
import com.belvilor.android.vertical_food.ui.card.SinglePlayListView;

public class MixedPlayListCardAdapter extends BaseCardAdapter<Object> {
	/***播放列表item的view类型*/
	public static final int TYPE_PLAYLIST = 0;
	/***普通广告view类型*/
	public static final int TYPE_AD = 1;
	/***大图广告view类型*/
	public static final int TYPE_BIG_AD =2;
	public boolean selectMode;
	private NativeAdListener listener;

	public MixedPlayListCardAdapter(Context context, String pageSource) {
		super(context, pageSource);
	}

	public MixedPlayListCardAdapter(Context context, String pageSource, NativeAdListener listener) {
		super(context, pageSource);
		this.listener = listener;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	@Override
	public int getCardTypeCount() {
		// Must match the count of distinct values getCardType returns, here 0 to 2.
		return 3;
	}

	@Override
	public int getCardType(int position) {
		// An empty list still reports the playlist type. A Card with ad_type 0 is a normal ad and
		// any other ad_type, e.g. 1 or 5, a big ad; objects of any other class fall back to the
		// playlist type.
		if (CommonUtil.isEmpty(list)) {
			return TYPE_PLAYLIST;
		}
		Object obj = list.get(position);
		if (obj instanceof PlayList) {
			return TYPE_PLAYLIST;
		} else if (obj instanceof Card) {
			// 广告卡片
			Card card = (Card) obj;
			if (card.ad_type == 0) {
				return TYPE_AD;
			}else{
				return TYPE_BIG_AD;
			}
		}
		return TYPE_PLAYLIST;
	}

	@Override
	public AbstractCard<Object> createCard(ViewGroup parent, int position, int viewType) {
		AbstractCard card=null;
		// Any exception while building or wiring the card is logged and becomes a null return, so
		// callers must handle null; the raw AbstractCard lets one variable hold the differently
		// typed cards.
		try {
			switch (viewType){
			case TYPE_PLAYLIST:
				card=new SinglePlayListView(context, source,this);
				break;
			case TYPE_AD:
				card=new CardBaiduNativeAdView(context, source, listener);
				break;
			case TYPE_BIG_AD:
				card=new CardBaiduNativeBigAdView(context, source, listener);
				break;	
			default:
				card=new SinglePlayListView(context, source,this);
				break;
			}
			// Wiring runs after the switch so each branch gets the same adapter and referrer
			// values.
			card.adapter=this;
			card.referWid = referWid;
			card.query = query;
			card.referCid = referCid;
		} catch (Exception e) {
			LogUtil.e(e);
			card = null;
		}
		return card;
	}
}
