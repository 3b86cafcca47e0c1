package com.belvilor.android.vertical_food.ui.fragments;

import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeAdListener;

/**
 * Base of the lists under the player. It is the native-ad listener of its list's adapter.
 */
public abstract class BasePlayFragment extends Fragment implements NativeAdListener {

	protected View rootView;

	/** Items (ads) inserted into the list; their count offsets later insertions. */
	public List<Object> insertedList = new ArrayList<Object>();

	/** The video of the list that stands for the one being played, or null. */
	public abstract Video getCurrentVideo();

	/** Reloads the list for the video being played. */
	public abstract void refreshData();

	/** Called when the fragment becomes visible to the user. */
	public void onFragmentShow() {
	}

	/** A section title for the list's headers. */
	protected TextView createTitleView() {
		TextView title = new TextView(getActivity());
		// 10 dp in pixels: at density 1.5 this is 15 px, leaving 7 px at the bottom after integer
		// halving.
		int padding = ScreenUtil.dip2px(getActivity(), 10);
		title.setPadding(padding, padding, padding, padding / 2);
		// Sized in sp, so it follows the user's font scale.
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		return title;
	}

	public void refresh() {
		// Only forwards to refreshData; subclasses override refreshData, not this.
		refreshData();
	}

	/** count videos have been played on the screen; the list needs nothing then by default. */
	public void onRelateCountChanged(int count) {
	}
}
