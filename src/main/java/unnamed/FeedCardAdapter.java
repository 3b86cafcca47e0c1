/*
 * Maps each server card of a feed to one of five card views. getCardType picks the view type from
 * the card's ct string, getCardContent picks what the view binds, and createCard builds the view
 * for a type and copies the adapter's refer and query values into it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.vertical_food.content.CardContent;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeAdView;
import com.belvilor.android.vertical_food.ui.card.CardBaiduNativeBigAdView;
import com.belvilor.android.vertical_food.ui.card.CardBigPicVideoView;
import com.belvilor.android.vertical_food.ui.card.CardChildAd;
import com.belvilor.android.vertical_food.ui.card.SinglePlayListView;

/**
 * Adapter over the server cards of a feed (ContentItemBuilder items): a card view per card type.
 */
public class FeedCardAdapter extends BaseCardAdapter<Object> {
	public static final int TYPE_VIDEO = 0;
	public static final int TYPE_PLAYLIST = 1;
	public static final int TYPE_CHILD_AD = 2;
	public static final int TYPE_AD = 3;
	public static final int TYPE_BIG_AD = 4;

	public FeedCardAdapter(Context context, String source) {
		super(context, source);
	}

	/** The channel the cards come from; cards pass it on as their refer cid. */
	public void setChannelCid(String cid) {
		referCid = cid;
	}

	@Override
	public int getCardTypeCount() {
		// Matches the five TYPE_ constants, numbered 0 to 4; adding a type means raising this
		// count too.
		return 5;
	}

	@Override
	public int getCardType(int position) {
		Card card = (Card) list.get(position);
		if (CardContent.CARD_TYPE_PLAYLIST.equals(card.ct)) {
			return TYPE_PLAYLIST;
		} else if (CardContent.CARD_TYPE_AD.equals(card.ct)) {
			return TYPE_CHILD_AD;
		} else if (CardContent.CARD_TYPE_BAI_DU_NATIVE_AD.equals(card.ct)) {
			// Native ad cards split on ad_type: 0 gives the small ad view, and any other value
			// gives the big one.
			return card.ad_type == 0 ? TYPE_AD : TYPE_BIG_AD;
		}
		// Every other ct value gets the big-picture video card.
		return TYPE_VIDEO;
	}

	/** A playlist card shows the card's playlist; the others the card itself. */
	@Override
	protected Object getCardContent(int position) {
		Card card = (Card) list.get(position);
		// Reuses getCardType so the bound content matches the view: a playlist card binds
		// card.playlist, and any other card binds itself.
		return getCardType(position) == TYPE_PLAYLIST ? card.playlist : card;
	}

	@Override
	public AbstractCard<Object> createCard(ViewGroup parent, int position, int viewType) {
		AbstractCard card;
		switch (viewType) {
		case TYPE_PLAYLIST:
			card = new SinglePlayListView(context, source);
			break;
		case TYPE_CHILD_AD:
			card = new CardChildAd(context, source);
			break;
		case TYPE_AD:
			card = new CardBaiduNativeAdView(context, source);
			break;
		case TYPE_BIG_AD:
			card = new CardBaiduNativeBigAdView(context, source);
			break;
		default:
			card = new CardBigPicVideoView(context, source);
			break;
		}
		// The values are copied when the view is created, so a later setChannelCid leaves views
		// already made with the old cid.
		card.adapter = this;
		card.referWid = referWid;
		card.query = query;
		card.referCid = referCid;
		return card;
	}
}
