package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

import unnamed.LoadErrorListener;

/**
 * The load state over a list: 0 loading, 1 empty, 2 offline, 3 done (hidden), 4 error. A tap on
 * the empty, offline or error state asks the listener to reload.
 */
public class LoadStatusView extends FrameLayout implements View.OnClickListener {
	/**
	 * Starts at 3 (done), and init hides the view to match.
	 */
	public int status = 3;
	private View progress;
	private TextView tipView;
	private TextView actionView;
	private LoadErrorListener listener;

	public LoadStatusView(Context context) {
		super(context);
		init();
	}

	public LoadStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_load_status, this);
		progress = findViewById(R.id.pb_load_status);
		tipView = (TextView) findViewById(R.id.tv_load_status);
		actionView = (TextView) findViewById(R.id.tv_load_action);
		setOnClickListener(this);
		actionView.setOnClickListener(this);
		setVisibility(GONE);
	}

	public void setLoadErrorListener(LoadErrorListener listener) {
		this.listener = listener;
	}

	/** Shows a status; refer names the page it is shown for. */
	public void setStatus(int status, String refer) {
		// status must be 0 to 4. Index 3 of tips is 0 and is never read, because status 3 hides
		// the view.
		this.status = status;
		setVisibility(status == 3 ? GONE : VISIBLE);
		progress.setVisibility(status == 0 ? VISIBLE : GONE);
		// Every status hides the action button, so a button from setLoadStatusTv lasts only until
		// the next setStatus.
		actionView.setVisibility(GONE);
		int[] tips = {R.string.home_status_loading, R.string.home_status_empty, R.string.home_status_offline, 0, R.string.home_status_error};
		if (status != 3) {
			tipView.setText(tips[status]);
		}
	}

	/** Replaces the tip text and shows an action button with the given label. */
	public void setLoadStatusTv(String text, String button) {
		tipView.setText(text);
		actionView.setText(button);
		actionView.setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// The action button always goes to onLoadErrorAction. A tap elsewhere reloads only when
		// empty, offline or in error, never while loading.
		if (v == actionView) {
			listener.onLoadErrorAction();
		} else if (status == 1 || status == 2 || status == 4) {
			listener.onReload();
		}
	}
}
