package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * ScrollOverListView whose cover view (a floating copy of an inline header) shows while the inline
 * header is scrolled out of sight.
 */
public class QuickReturnListView extends ScrollOverListView {
	private View inlineView;
	private View coverView;

	public QuickReturnListView(Context context) {
		super(context);
	}

	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Pairs an inline header of this list with the view that covers it once it scrolled away. */
	public void setCoverLayView(View inlineView, View coverView) {
		this.inlineView = inlineView;
		this.coverView = coverView;
		// The cover starts hidden; onScroll shows it once the inline header has scrolled off.
		coverView.setVisibility(GONE);
	}

	public void refreshComplete() {
		stopRefresh();
	}

	public void loadMoreComplete() {
		stopLoadMore();
	}

	/** True when the inline header is out of sight. */
	private boolean isInlineHidden() {
		// An index below 0 means the list no longer holds the inline view as a child. A negative
		// top means it is partly above the list.
		return inlineView != null && (indexOfChild(inlineView) < 0 || inlineView.getTop() < 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (coverView != null) {
			coverView.setVisibility(isInlineHidden() ? VISIBLE : GONE);
		}
		// super keeps the load-more check working.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
