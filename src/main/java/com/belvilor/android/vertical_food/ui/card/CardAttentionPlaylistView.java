/*
 * Binds a Card that holds a subscribed playlist and its videos into one row. setCardContent sets
 * the title and rebuilds the list of video views. A tap on the title opens the playlist in one of
 * two detail screens, chosen by its type. onClick reads the playList that setCardContent stored,
 * so a row is bound before its title can be tapped.
 */
package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.CardContent.Card;
import com.belvilor.android.vertical_food.ui.PlayListDetailActivity;
import com.belvilor.android.vertical_food.ui.TopPlayListDetailActivity;

import unnamed.PlaylistVideoCard;

/**
 * An update of a subscribed playlist: its name (opens the playlist) over its new videos, each a
 * PlaylistVideoCard that plays it.
 */
public class CardAttentionPlaylistView extends AbstractCard<Object> implements View.OnClickListener {

	private final TextView titleText;
	private final LinearLayout videosLayout;
	private PlayList playList;

	public CardAttentionPlaylistView(Context context, String refer) {
		super(context, refer);
		LayoutInflater.from(context).inflate(R.layout.list_item_attention_playlist, this);
		titleText = (TextView) findViewById(R.id.tv_attention_pl_title);
		videosLayout = (LinearLayout) findViewById(R.id.ll_attention_videos);
		titleText.setOnClickListener(this);
	}

	@Override
	public void setCardContent(Object content, int position, ViewGroup parent) {
		Card card = (Card) content;
		cardContent = card;
		playList = card.playlist;
		titleText.setText(playList.name);
		// Rows are reused, so the previous card's video views are dropped first; without this, a
		// reused row would show both lists.
		videosLayout.removeAllViews();
		// A card without videos leaves only the title in the row.
		if (card.videos != null) {
			for (int i = 0; i < card.videos.size(); i++) {
				Video video = card.videos.get(i);
				PlaylistVideoCard videoCard = new PlaylistVideoCard(context, video, refer, position);
				// The referCid copied into this row goes on to each video card.
				videoCard.referCid = referCid;
				videosLayout.addView(videoCard.getItemView());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Type 2 playlists open in TopPlayListDetailActivity and every other type opens in
		// PlayListDetailActivity; both get this card's refer.
		if (playList.type == 2) {
			TopPlayListDetailActivity.start(context, playList, getCardRefer(), "");
		} else {
			PlayListDetailActivity.start(context, playList, getCardRefer(), "");
		}
	}
}
