/*
 * Toggles the card's video in the host activity's selectedVideos on each click and keeps the
 * card's check mark in step.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.card.CardHistoryVideoView;

public class HistoryVideoClickListener implements View.OnClickListener{

	final CardHistoryVideoView card;
	
	public HistoryVideoClickListener(CardHistoryVideoView card) {
		this.card = card;
	}
	@Override
	public void onClick(View v) {
		// Current membership picks the direction: a selected video is removed, an unselected one
		// added; the checked state is then read back from the set, and onSelectionChanged runs
		// last so the host sees the updated selection.
		if (CardHistoryVideoView.getHostActivity(card).selectedVideos.contains(card.video)) {
			CardHistoryVideoView.getHostActivity(card).selectedVideos.remove(card.video);
		} else {
			CardHistoryVideoView.getHostActivity(card).selectedVideos.add(card.video);
		}
		card.setChecked(CardHistoryVideoView.getHostActivity(card).selectedVideos.contains(card.video));
		CardHistoryVideoView.getHostActivity(card).onSelectionChanged();
	}

}
