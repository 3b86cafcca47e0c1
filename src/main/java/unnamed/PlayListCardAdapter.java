/*
 * Turns a list of PlayList items into cards of one view type, each a SinglePlayListView for the
 * page source carrying this adapter's referrer fields.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.SinglePlayListView;

public class PlayListCardAdapter extends BaseCardAdapter<PlayList> {

	public PlayListCardAdapter(Context context, String pageSource) {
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
	public AbstractCard<PlayList> createCard(ViewGroup parent, int position, int viewType) {
		// The adapter is assigned after construction rather than passed in, and no exception is
		// caught here.
		AbstractCard<PlayList> card = new SinglePlayListView(context, source);
		card.adapter = this;
		card.referWid = referWid;
		card.query = query;
		card.referCid = referCid;
		return card;
	}

}
