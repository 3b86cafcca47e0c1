/*
 * Turns any click on the attached view into startDownload on the CardEditVideoItemView it was
 * built with, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.card.CardEditVideoItemView;

public class EditVideoClickListener implements View.OnClickListener{

	final CardEditVideoItemView card;
	
	public EditVideoClickListener(CardEditVideoItemView card) {
		this.card = card;
	}
	@Override
	public void onClick(View v) {
		card.startDownload();
	}

}
