package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvilor.android.vertical_food.ui.card.AbstractCard;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are cards: subclasses pick the card type of a position and create the card
 * view; this base keeps the items, recycles cards per type and hands each card its item.
 */
public abstract class BaseCardAdapter<T> extends BaseAdapter {
	protected Context context;
	protected String source;
	protected List<T> list = new ArrayList<T>();
	public String referWid;
	public String query;
	public String referCid;
	private String selectedWid;

	public BaseCardAdapter(Context context, String source) {
		this.context = context;
		this.source = source;
	}

	/**
	 * getCardType must return values 0 to getCardTypeCount() - 1, the range the ListView recycler
	 * uses.
	 */
	public abstract int getCardTypeCount();

	public abstract int getCardType(int position);

	public abstract AbstractCard<T> createCard(ViewGroup parent, int position, int viewType);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items move.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return getCardTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return getCardType(position);
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list hands back a view of the same type as position, so a recycled card is reused
		// for that position.
		AbstractCard card = convertView instanceof AbstractCard ? (AbstractCard) convertView : createCard(parent, position, getCardType(position));
		card.setCardContent(getCardContent(position), position, parent);
		return card;
	}

	/** What the card of a position shows; the item itself unless a subclass unwraps it. */
	protected Object getCardContent(int position) {
		return getItem(position);
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		// Keeps the caller's list itself and does not notify, unlike clear.
		this.list = list;
	}

	public void addList(List<T> items) {
		// Does not notify; callers call notifyDataSetChanged.
		list.addAll(items);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void clearList() {
		// Empties without notifying, for a refill followed by one notify.
		list.clear();
	}

	public void setSelectedWid(String wid) {
		selectedWid = wid;
	}

	public String getSelectedWid() {
		return selectedWid;
	}
}
