/*
 * A ListView with a hidden refresh row as its header and a hidden load-more row as its footer,
 * which turns touches and scrolling into calls on PullDownListener. When a pull of more than 80dp
 * starts at the top, it shows the refresh row and calls onRefresh. Reaching the end of the list or
 * tapping the footer calls onLoadMore. The refreshing and loadingMore flags block repeat calls
 * until stopRefresh or stopLoadMore clears them, so the caller must call those when each request
 * ends.
 */
package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

import unnamed.PullDownListener;

/**
 * ListView with pull-to-refresh (a pull down from the top, once setShowHeader enabled it) and a
 * load-more footer: while the footer is shown, reaching it (or tapping it) asks the listener for
 * more, once until stopLoadMore.
 */
public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {
	private PullDownListener pullDownListener;
	private TextView refreshView;
	private TextView footerView;
	/**
	 * Set by setShowHeader; nothing in this class turns it back off.
	 */
	private boolean pullEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 marks a gesture that did not start at the top of the list.
	 */
	private float downY = -1;

	public ScrollOverListView(Context context) {
		super(context);
		init();
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Runs from the constructors, so both edge rows are added before any setAdapter call.
		refreshView = addEdge(true, R.string.home_list_refreshing);
		footerView = addEdge(false, R.string.home_list_loading_more);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		setOnScrollListener(this);
	}

	/** A hidden text line in a header or footer slot. */
	private TextView addEdge(boolean header, int text) {
		FrameLayout slot = new FrameLayout(getContext());
		TextView view = (TextView) inflate(getContext(), R.layout.view_list_edge, null);
		view.setText(text);
		// Only the text is hidden; the slot row itself stays in the list.
		view.setVisibility(GONE);
		slot.addView(view);
		if (header) {
			// Passing false for isSelectable means the list does not treat the row as a selectable
			// item; the footer text handles its own taps.
			addHeaderView(slot, null, false);
		} else {
			addFooterView(slot, null, false);
		}
		return view;
	}

	public void setOnPullDownListener(PullDownListener listener) {
		pullDownListener = listener;
	}

	/** Enables pull-to-refresh. */
	public void setShowHeader() {
		pullEnabled = true;
	}

	public void setShowFooter() {
		footerView.setVisibility(VISIBLE);
	}

	public void setHideFooter() {
		footerView.setVisibility(GONE);
	}

	public boolean isFooterShown() {
		// The footer's visibility also works as the flag that more pages can be loaded.
		return footerView.getVisibility() == VISIBLE;
	}

	public void stopRefresh() {
		refreshing = false;
		refreshView.setVisibility(GONE);
	}

	public void stopLoadMore() {
		// Has to be called after each onLoadMore, or loadMore will never call the listener again.
		loadingMore = false;
	}

	private void loadMore() {
		if (isFooterShown() && !loadingMore && pullDownListener != null) {
			// The flag is set before the call, so an onScroll that happens during the callback
			// does not ask a second time.
			loadingMore = true;
			pullDownListener.onLoadMore();
		}
	}

	/** Watches every touch (children may take the down event) for a pull down from the top. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pullEnabled && pullDownListener != null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// The list is at the top when position 0 is the first one visible and its top edge
				// is not above the list's top, or when there are no children.
				boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
				downY = atTop ? ev.getY() : -1;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing
					&& ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
				// Reached when the finger lifts more than 80dp below where it went down, which is
				// 240 px at density 3.0.
				refreshing = true;
				refreshView.setVisibility(VISIBLE);
				pullDownListener.onRefresh();
			}
		}
		// Every event goes on to the list, so scrolling and taps work as usual.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the two edge slots, so the end is reached when the footer slot
		// comes into view.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}
}
