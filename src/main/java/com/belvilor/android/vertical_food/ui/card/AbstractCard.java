package com.belvilor.android.vertical_food.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.BaseActivity;

import unnamed.BaseCardAdapter;
import unnamed.BaseCardView;

/**
 * A list row bound to one item of type T; the adapter that made it copies its refer context in.
 */
public abstract class AbstractCard<T> extends FrameLayout {
	protected Context context;
	protected T cardContent;
	/** The page source the card was made for. */
	public String refer;
	/** The hosting activity when it is a BaseActivity. */
	public BaseActivity source;
	/** The page refer used when there is no hosting BaseActivity. */
	public String sourceRefer;
	public BaseCardAdapter adapter;
	public String referWid;
	public String query;
	public String referCid;
	public String extraInfo;
	public String extraTag;

	public AbstractCard(Context context, String refer) {
		super(context);
		init(context);
		// Only this constructor sets refer, so cards made from XML start with a null refer.
		this.refer = refer;
	}

	public AbstractCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AbstractCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		if (context instanceof BaseActivity) {
			// Any other context leaves source null, and logVideoShow then does nothing.
			source = (BaseActivity) context;
		}
	}

	/**
	 * Called on each bind. Rows are reused, so it must reset whatever the previous item set.
	 */
	public abstract void setCardContent(T content, int position, ViewGroup parent);

	/** The refer the card passes on to the screens it opens. */
	public String getCardRefer() {
		return refer;
	}

	/** Records that the video was shown (an LdwEvent); only inside a BaseActivity, which gives the rseq. */
	protected void logVideoShow(Video video, String cid, String pid, int position) {
		if (source != null) {
			// A new recorder is made per show, so it picks up query, referWid and referCid as they
			// are now.
			new ShowRecorder().recordVideoEvent(video, cid, pid, position);
		}
	}

	/** Logs an ad impression of the given kind at a list position. */
	protected void logAdShow(int position, String kind) {
		Analytics.getInstance().event("addis", "refer:" + getCardRefer(), "pos:" + position, "type:" + kind);
	}

	/** Records show events through BaseCardView with this card's refer context. */
	private class ShowRecorder extends BaseCardView {
		ShowRecorder() {
			// The refer context is copied at construction, so later changes to the card do not
			// reach this recorder.
			context = AbstractCard.this.context;
			query = AbstractCard.this.query;
			referWid = AbstractCard.this.referWid;
			referCid = AbstractCard.this.referCid;
		}

		@Override
		protected void recordVideoEvent(Video video, String cid, String pid, int position) {
			super.recordVideoEvent(video, cid, pid, position);
		}
	}
}
