package com.belvilor.android.vertical_food.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.HorizontalListScrollListener;

/**
 * A horizontal list that asks its load listener for the previous or the next page when a scroll
 * stops at either end (HorizontalListScrollListener).
 */
public class HorizontalListView extends RecyclerView {

	/** The horizontal distance of the last scroll step; its sign gives the direction. */
	public int lastDx;
	public LoadListener loadListener;
	public ListAdapter listAdapter;

	public HorizontalListView(Context context) {
		super(context);
		// Both constructors attach the listener, so a list built in code and one inflated from
		// layout both page.
		addOnScrollListener(new HorizontalListScrollListener(this));
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnScrollListener(new HorizontalListScrollListener(this));
	}

	public void setListAdapter(ListAdapter adapter) {
		listAdapter = adapter;
		// The typed adapter is kept in listAdapter as well as handed to RecyclerView.
		setAdapter(adapter);
	}

	public void setLoadListener(LoadListener listener) {
		loadListener = listener;
	}

	/** Adapter over a list of items. */
	public static abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
		/**
		 * getItemCount reads this list, so a change made through getList shows only after a notify
		 * call.
		 */
		protected List<T> list = new ArrayList<T>();

		public List<T> getList() {
			return list;
		}

		@Override
		public int getItemCount() {
			return list.size();
		}
	}

	/** Pages the list. */
	public static interface LoadListener {
		public abstract void loadPrevious();

		public abstract void loadMore();
	}
}
