/*
 * Maps a list of Video items to cards of one view type, choosing the card class only from the page
 * source given at construction, so every row of one adapter uses the same class.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardHistoryVideoView;
import com.belvilor.android.vertical_food.ui.card.CardNativeVideoView;
import com.belvilor.android.vertical_food.ui.card.CardPlaylistVideoView;
import com.belvilor.android.vertical_food.ui.card.CardRelateVideoView;
import com.belvilor.android.vertical_food.ui.card.CardTopPlayListVideoView;

public class VideoCardAdapter extends BaseCardAdapter<Video> {

	public VideoCardAdapter(Context context, String pageSource) {
		super(context, pageSource);
	}

	@Override
	public int getCardTypeCount() {
		return 1;
	}

	@Override
	public int getCardType(int position) {
		return 0;
	}

	@Override
	public AbstractCard<Video> createCard(ViewGroup parent, int position, int viewType) {
		AbstractCard card;
		// Sources match exactly: "pplays" gives CardRelateVideoView, "pplays_lv"
		// CardNativeVideoView, "phis" or "plf" CardHistoryVideoView, "ptop_qudan"
		// CardTopPlayListVideoView, and "pqudan", "pzhuanji" or any other value
		// CardPlaylistVideoView.
		if ("pplays".equals(source)) {
			card = new CardRelateVideoView(context, source, this);
		} else if ("pplays_lv".equals(source)) {
			card = new CardNativeVideoView(context, source, this);
		} else if ("phis".equals(source) || "plf".equals(source)) {
			card = new CardHistoryVideoView(context, source);
		} else if ("pqudan".equals(source) || "pzhuanji".equals(source)) {
			card = new CardPlaylistVideoView(context, source,this);
		} else if("ptop_qudan".equals(source)){
			card=new CardTopPlayListVideoView(context, source);
		}else{
			card=new CardPlaylistVideoView(context, source,this);
		}
		// Only the referrer fields are copied; card.adapter is not assigned in this adapter.
		card.referWid = referWid;
		card.query = query;
		card.referCid = referCid;
		return card;
	}
}
