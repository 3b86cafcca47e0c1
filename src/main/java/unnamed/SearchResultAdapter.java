package unnamed;

import android.view.ViewGroup;

import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.SearchResultActivity;
import com.belvilor.android.vertical_food.ui.card.AbstractCard;
import com.belvilor.android.vertical_food.ui.card.CardCommonSingleVideoView;
import com.belvilor.android.vertical_food.ui.card.SinglePlayListView;
import com.belvilor.android.vertical_food.ui.fragments.SearchBaseFragment;

import java.util.List;

/**
 * Rows of a search result tab: a video card (Card with a video) or a playlist (PlayList, taken
 * from a playlist card).
 */
public class SearchResultAdapter extends BaseCardAdapter<Object> {
    /** 视频 */
    public static final int TYPE_VIDEO = 0;
    /** 趣单 */
    public static final int TYPE_PLAYLIST = 1;

    final SearchBaseFragment fragment;

    public SearchResultAdapter(SearchResultActivity activity, String refer, SearchBaseFragment fragment) {
        super(activity, refer);
        this.fragment = fragment;
    }

    /** The page source the cards report. */
    public void setRefer(String refer) {
        // Read when a card is created, so existing cards keep the source they were given.
        this.source = refer;
    }

    /** Appends the cards: playlist cards as their playlist, the others as they are. */
    public void addCards(List<Card> cards) {
        if (cards == null) {
            return;
        }
        for (Card card : cards) {
            // A card with both a playlist and a video is listed as a playlist. A card with neither
            // is dropped.
            if (card.playlist != null) {
                list.add(card.playlist);
            } else if (card.video != null) {
                list.add(card);
            }
        }
    }

    @Override
    public int getCardTypeCount() {
        // Must match the two values getCardType returns, 0 and 1.
        return 2;
    }

    @Override
    public int getCardType(int position) {
        // Anything that is not a Card is shown as a playlist row.
        return list.get(position) instanceof Card ? TYPE_VIDEO : TYPE_PLAYLIST;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public AbstractCard<Object> createCard(ViewGroup parent, int position, int viewType) {
        AbstractCard card;
        if (viewType == TYPE_VIDEO) {
            card = new CardCommonSingleVideoView(context, source);
        } else {
            card = new SinglePlayListView(context, source, this);
        }
        card.adapter = this;
        // The keyword is read when the card is created, not when it is bound.
        card.query = fragment.searchActivity.getKeyword();
        return card;
    }
}
