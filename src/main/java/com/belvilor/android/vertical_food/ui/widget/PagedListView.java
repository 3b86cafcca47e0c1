package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

/**
 * List with a top row (pull down or tap: refresh or previous page) and a bottom row (reached or
 * tapped: next page); each row can be shown or hidden and shows a loading text while loading.
 */
public class PagedListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/** Called when the user asks for the top or the next page. */
	public interface PagingListener {
		void onRefresh();

		void onLoadMore();
	}

	private View headerRow;
	private TextView headerText;
	private View footerRow;
	private TextView footerText;
	private boolean headerShown;
	private boolean footerShown;
	private boolean loading;
	/**
	 * -1 means the current touch did not start at the top.
	 */
	private float downY = -1;
	private PagingListener pagingListener;

	public PagedListView(Context context) {
		super(context);
		init();
	}

	public PagedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflated against this list but not attached, so the row gets list layout params;
		// setAdapter adds it.
		headerRow = LayoutInflater.from(getContext()).inflate(R.layout.include_paged_list_row, this, false);
		headerText = (TextView) headerRow.findViewById(R.id.tv_paged_row);
		footerRow = LayoutInflater.from(getContext()).inflate(R.layout.include_paged_list_row, this, false);
		footerText = (TextView) footerRow.findViewById(R.id.tv_paged_row);
		headerText.setOnClickListener(this);
		footerText.setOnClickListener(this);
		setOnScrollListener(this);
		// Both rows start hidden, since headerShown and footerShown start false.
		updateRows();
	}

	public void setPagingListener(PagingListener listener) {
		pagingListener = listener;
	}

	/** The top row goes after the header views added so far, the bottom row before later footers. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Added before super.setAdapter, so the list wraps the adapter with both rows. false makes
		// them not selectable.
		addHeaderView(headerRow, null, false);
		addFooterView(footerRow, null, false);
		super.setAdapter(adapter);
	}

	public View getHeaderRow() {
		// Returns the text inside the row, the view whose visibility updateRows sets.
		return headerText;
	}

	public View getFooterRow() {
		return footerText;
	}

	public boolean isHeaderShown() {
		return headerShown;
	}

	public boolean isFooterShown() {
		return footerShown;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setShowHeader() {
		headerShown = true;
		updateRows();
	}

	public void setHideHeader() {
		headerShown = false;
		updateRows();
	}

	public void setShowFooter() {
		footerShown = true;
		updateRows();
	}

	public void setHideFooter() {
		footerShown = false;
		updateRows();
	}

	public void showLoading() {
		loading = true;
		updateRows();
	}

	public void hideLoading() {
		loading = false;
		updateRows();
	}

	public void stopLoading() {
		hideLoading();
	}

	public void onRefreshComplete() {
		hideLoading();
	}

	/** True when the bottom row is shown and nothing is loading. */
	public boolean canLoadMore() {
		return footerShown && !loading;
	}

	private void updateRows() {
		headerText.setVisibility(headerShown ? View.VISIBLE : View.GONE);
		// While loading, both rows show the loading text, whichever one asked.
		headerText.setText(loading ? R.string.paged_loading : R.string.paged_previous);
		footerText.setVisibility(footerShown ? View.VISIBLE : View.GONE);
		footerText.setText(loading ? R.string.paged_loading : R.string.paged_more);
	}

	@Override
	public void onClick(View v) {
		// Taps while loading are ignored, so one page is not asked for twice.
		if (loading) {
			return;
		}
		if (v == headerText) {
			pagingListener.onRefresh();
		} else if (v == footerText) {
			pagingListener.onLoadMore();
		}
	}

	/** A pull down of a quarter of the list's height, started at the top, asks for a refresh. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull counts only if the touch starts with the list at its top.
				downY = isAtTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				// getHeight() / 4 is integer division: a list 800 px high needs a pull of more
				// than 200 px. The pull is judged only on lift.
				if (downY >= 0 && ev.getY() - downY > getHeight() / 4 && !loading) {
					pagingListener.onRefresh();
				}
				downY = -1;
				break;
			default:
				break;
		}
		// The event always goes on, so the list still scrolls and rows still get taps.
		return super.onTouchEvent(ev);
	}

	private boolean isAtTop() {
		// Position 0 is the top row; an empty list counts as at the top.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** Reaching the bottom row asks for the next page. */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires on each scroll callback at the end, until showLoading makes canLoadMore
		// false. getAdapter() here counts the top and bottom rows, so the last check needs at
		// least one real item.
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& canLoadMore() && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			pagingListener.onLoadMore();
		}
	}
}
