/*
 * Lists the videos returned by LocalVideoManager, under a promo image whose clicks go to
 * LocalVideosPromoClickListener. The list is rebuilt in every onResume, so changes made while
 * another screen was in front show up on return. An empty-state text shows when there are no
 * videos. A row tap starts PlayActivity with the tapped item, its position and the fixed refer.
 */
package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;

import unnamed.LocalVideoManager;
import unnamed.LocalVideosPromoClickListener;
import unnamed.VideoCardAdapter;

/**
 * The videos kept in local files, under a promo image that opens a web page; a tap plays the
 * video from its files.
 */
public class LocalVideosFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The same refer tag goes to the adapter and to PlayActivity.
	 */
	private static final String REFER = "pplays_lv";

	private VideoCardAdapter adapter;
	private TextView emptyText;

	/**
	 * Gives helper classes access to the host activity; it is null while the fragment is detached.
	 */
	public static Activity getHostActivity(LocalVideosFragment fragment) {
		return fragment.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_local_videos, container, false);
		view.findViewById(R.id.iv_local_promo).setOnClickListener(new LocalVideosPromoClickListener(this));
		emptyText = (TextView) view.findViewById(R.id.tv_local_empty);
		ListView listView = (ListView) view.findViewById(R.id.lv_local_videos);
		adapter = new VideoCardAdapter(getActivity(), REFER);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.setList(LocalVideoManager.getInstance().getLocalVideos(getActivity()));
		adapter.notifyDataSetChanged();
		// Checked after the data change, so getCount reflects the new list.
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header views are added, so the list position is also the adapter index.
		PlayActivity.start(getActivity(), adapter.getItem(position), position, REFER);
	}
}
