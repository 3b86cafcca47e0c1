package com.belvilor.android.vertical_food.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.widget.PagedListView;

import unnamed.LoadErrorListener;

/**
 * Base of the screens on layer_paged_list: a title bar, a paged list and a load status view whose
 * retry loads the first page again.
 */
public abstract class PagedListActivity extends BaseActivity implements PagedListView.PagingListener {
	protected PagedListView listView;
	protected LoadStatusView statusView;
	private BroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below. Subclasses find their own views
		// only after calling super.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_paged_list);
		statusView = (LoadStatusView) findViewById(R.id.lsv_paged);
		// A reload and an error action both mean the same thing here: load the first page again.
		statusView.setLoadErrorListener(new LoadErrorListener() {
			@Override
			public void onReload() {
				reload();
			}

			@Override
			public void onLoadErrorAction() {
				reload();
			}
		});
		listView = (PagedListView) findViewById(R.id.lv_paged);
		listView.setPagingListener(this);
	}

	@Override
	protected void onDestroy() {
		// receiver is set only through register(), so it is null when nothing was registered.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/** Loads the first page again. */
	protected void reload() {
		// Goes through onRefresh, so a subclass that overrides onRefresh decides what the first
		// page is.
		onRefresh();
	}

	/** Registers the receiver of the app's own broadcasts of action until the screen is destroyed. */
	protected void register(BroadcastReceiver receiver, String action) {
		this.receiver = receiver;
		registerAppReceiver(receiver, new IntentFilter(action));
	}

	public static PagedListView getListView(PagedListActivity activity) {
		return activity.listView;
	}

	public static LoadStatusView getStatusView(PagedListActivity activity) {
		return activity.statusView;
	}
}
