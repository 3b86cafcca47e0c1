/*
 * Shows watch history from HisVideoDao in a VideoCardAdapter and reloads it on every resume, so
 * returning from playback shows new entries. The edit button toggles editMode, and each toggle
 * clears the selection. editMode and selectedVideos are public for selection code outside this
 * class, which must call onSelectionChanged after every change so the delete button stays correct.
 * Delete removes each selected video by wid, leaves edit mode and reloads.
 */
package com.belvilor.android.vertical_food.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCardAdapter;

/**
 * Watch history, the last watched first. In edit mode rows are selected through their overlay and
 * the selected rows can be deleted.
 */
public class KeptBaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public boolean editMode;
	public List<Video> selectedVideos = new ArrayList<Video>();

	private VideoCardAdapter adapter;
	private Button editButton;
	private Button deleteButton;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kept);
		editButton = (Button) findViewById(R.id.btn_history_edit);
		deleteButton = (Button) findViewById(R.id.btn_history_delete);
		emptyText = (TextView) findViewById(R.id.tv_history_empty);
		ListView listView = (ListView) findViewById(R.id.lv_history);
		adapter = new VideoCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadHistory();
	}

	@Override
	public String getRefer() {
		return "phis";
	}

	private void loadHistory() {
		// The DAO's result is copied into a new list, so the adapter does not hold the list that
		// the DAO returned.
		adapter.setList(new ArrayList<Video>(DaoManager.getDao(HisVideoDao.class).getAll()));
		adapter.notifyDataSetChanged();
		// The empty text appears only when the reloaded list has no rows.
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Called after a row's selection changes: the delete button shows the count.
	 */
	public void onSelectionChanged() {
		deleteButton.setText(getString(R.string.user_history_delete, selectedVideos.size()));
		// Example: three selected videos put the count 3 in the label and enable the button, and
		// an empty selection disables it.
		deleteButton.setEnabled(!selectedVideos.isEmpty());
	}

	private void setEditMode(boolean edit) {
		editMode = edit;
		// Clearing on both entering and leaving means a selection never outlives a mode change.
		selectedVideos.clear();
		editButton.setText(edit ? R.string.user_history_done : R.string.user_history_edit);
		deleteButton.setVisibility(edit ? View.VISIBLE : View.GONE);
		onSelectionChanged();
		// Redraws the rows so that their overlays follow the new mode.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == editButton) {
			setEditMode(!editMode);
		} else if (v == deleteButton) {
			HisVideoDao dao = DaoManager.getDao(HisVideoDao.class);
			for (Video video : selectedVideos) {
				dao.delete(video.wid);
			}
			// Leaving edit mode clears the deleted entries from the selection, and loadHistory
			// then rereads the DAO so the rows match what remains.
			setEditMode(false);
			loadHistory();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In edit mode the row's overlay takes the tap.
		if (!editMode) {
			// The position is the adapter index here, since this list has no header views.
			PlayActivity.start(this, adapter.getItem(position), position, getRefer());
		}
	}
}
