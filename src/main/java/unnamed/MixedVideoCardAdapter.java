/*
 * Adapts a list mixing Video items with ad Card items: getCardType sorts each position into a
 * video or one of two ad types, and createCard builds the card, choosing among three video card
 * classes by page source. Here ads are types 0 and 1 and video is 2, unlike the playlist adapter's
 * numbering. Ad cards get the NativeAdListener from construction, which stays null with the
 * two-argument constructor.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeAdView;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeBigAdView;
import com.belvilor.android.vertical_food.ui.card.CardPlaylistVideoView;
import com.belvilor.android.vertical_food.ui.card.CardRelateVideoView;
import com.belvilor.android.vertical_food.ui.card.CardTopPlayListVideoView;

public class MixedVideoCardAdapter extends BaseCardAdapter<Object> {
	public Video video;
	/***普通广告view类型*/
	public static final int TYPE_AD = 0;
	/***大图广告view类型*/
	public static final int TYPE_BIG_AD = 1;
	/***视频view类型*/
	public static final int TYPE_VIDEO =2;
	private NativeAdListener listener;
	
	public MixedVideoCardAdapter(Context context, String pageSource) {
		super(context, pageSource);
	}

	public MixedVideoCardAdapter(Context context, String pageSource, NativeAdListener listener) {
		super(context, pageSource); 
		this.listener = listener;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	@Override
	public int getCardTypeCount() {
		return 3;
	}

	@Override
	public int getCardType(int position) {
		// An empty list reports the video type; a Card with ad_type 0 is a normal ad and any other
		// value a big ad, and other objects count as video.
		if (CommonUtil.isEmpty(list)) {
			return TYPE_VIDEO;
		}
		Object obj = list.get(position);
		if (obj instanceof Video) {
			return TYPE_VIDEO;
		} else if (obj instanceof Card) {
			// 广告卡片
			Card card = (Card) obj;
			if (card.ad_type == 0) {
				return TYPE_AD;
			}else{
				return TYPE_BIG_AD;
			}
		}
		return TYPE_VIDEO;
	}

	@Override
	public AbstractCard<Object> createCard(ViewGroup parent, int position, int viewType) {
		AbstractCard card=null;
		// A failure anywhere in building or wiring is logged and returned as null.
		try {
			switch (viewType){
			case TYPE_AD:
				card=new CardBaiduNativeAdView(context, source, listener);
				break;
			case TYPE_BIG_AD:
				card=new CardBaiduNativeBigAdView(context, source, listener);
				break;
			case TYPE_VIDEO:
				// "pqudan" or "pzhuanji" give CardPlaylistVideoView, "ptop_qudan" gives
				// CardTopPlayListVideoView, built without the adapter, and any other source, null
				// included, gives CardRelateVideoView.
				if ("pqudan".equals(source) || "pzhuanji".equals(source)) {
					card = new CardPlaylistVideoView(context, source, this);
				}else if("ptop_qudan".equals(source)){
					card=new CardTopPlayListVideoView(context, source);
				} else {
					card = new CardRelateVideoView(context, source, this);
				}
				break;
			// getCardType never returns another value, but this keeps card non-null for any
			// viewType passed in.
			default:
				card=new CardRelateVideoView(context, source, this);
				break;
			}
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
