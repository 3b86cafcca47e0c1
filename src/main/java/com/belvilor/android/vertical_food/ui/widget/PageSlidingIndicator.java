/*
 * Builds a row of text tabs inside a horizontal scroll strip, one for each page of a ViewPager's
 * adapter, and keeps one tab selected in step with the pager. setViewPager has to be called once
 * the pager has an adapter. It installs IndicatorPageListener on the pager and rebuilds every tab,
 * each with a TabClickListener that knows its index. The static setSelectedPosition is where the
 * selection state changes. The selected index goes into the saved instance state and is applied
 * again on restore.
 */
package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

import unnamed.IndicatorPageListener;
import unnamed.SavedStateCreator;
import unnamed.TabClickListener;

/**
 * Tab strip over a ViewPager: one tab per page title; a tap selects the page, and the selected tab
 * follows the pager. Page events go on to delegatePageListener.
 */
public class PageSlidingIndicator extends HorizontalScrollView {
	/**
	 * Null until setOnPageChangeListener is called, so code that forwards page events here has to
	 * allow for null.
	 */
	public ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * The scroll view's only child; its child at index i is the tab of page i.
	 */
	private final LinearLayout tabsLayout;
	private ViewPager pager;
	/**
	 * The last index given to setSelectedPosition, written to SavedState.
	 */
	private int selectedPosition;

	public PageSlidingIndicator(Context context) {
		this(context, null);
	}

	public PageSlidingIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsLayout = new LinearLayout(context);
		// HorizontalScrollView takes a single direct child, so all tabs go into this layout.
		addView(tabsLayout);
	}

	/** Builds the tabs from the pager's page titles and follows its pages. */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The pager keeps a single listener set this way, which replaces any listener it had;
		// other code gets page events through setOnPageChangeListener on this view instead.
		pager.setOnPageChangeListener(new IndicatorPageListener(this));
		// Clearing first lets a second call rebuild the tabs rather than append a second set.
		tabsLayout.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(getResources().getColorStateList(R.color.home_selectable_text));
			// 12 density-independent pixels in pixels; at density 2.0 this gives 24 px of side
			// padding and 12 px above and below.
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsLayout.addView(tab);
		}
		// Matches the strip to the pager's current page before any page change happens.
		setSelectedPosition(this, pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	/** Shows the pager's page at position. */
	public void setCurrentItem(int position) {
		// Does nothing before setViewPager has set a pager.
		if (pager != null) {
			pager.setCurrentItem(position);
		}
	}

	/** Marks tab position as the selected one and scrolls it into sight. */
	public static void setSelectedPosition(PageSlidingIndicator indicator, int position) {
		indicator.selectedPosition = position;
		for (int i = 0; i < indicator.tabsLayout.getChildCount(); i++) {
			// Exactly one tab is selected when position is in range; otherwise none is.
			indicator.tabsLayout.getChildAt(i).setSelected(i == position);
		}
		View tab = indicator.tabsLayout.getChildAt(position);
		// getChildAt returns null for an out-of-range index, and the strip then does not scroll.
		if (tab != null) {
			indicator.smoothScrollTo(tab.getLeft(), 0);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = selectedPosition;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast expects the state this view produced in onSaveInstanceState.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// If the tabs are not built yet, no tab is marked, but the index is still kept.
		setSelectedPosition(this, saved.position);
	}

	/** The selected tab, kept across re-creation. */
	public static class SavedState extends BaseSavedState {
		/**
		 * Android rebuilds SavedState from a Parcel through this static CREATOR.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		int position;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			// Reads in the same order writeToParcel writes: the parent's fields first, then
			// position.
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(position);
		}
	}
}
