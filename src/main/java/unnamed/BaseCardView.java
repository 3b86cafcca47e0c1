/*
 * Holds the search query and referrer ids that card views share, and turns a shown video or
 * playlist into an event object saved through DaoManager. Subclasses set context and these public
 * fields, then call a record method when they hand out their view, as PlayListCard and
 * PlaylistVideoCard do in getItemView.
 */
package unnamed;

import android.content.Context;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LPlwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.model.LPlwEvent;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.ui.BaseActivity;

public class BaseCardView {
	/***查询词*/
	public String query;
	/**
	 * Both record methods cast this to BaseActivity to read getReferSeq, so it must hold a
	 * BaseActivity before either runs; subclasses assign it in their constructors.
	 */
	protected Context context;
	/** 上一页的wid */
	public String referWid;
	/**上一页的cid*/
	public String referCid;
	
	/**
	 * Builds a fresh LdwEvent from the video's wid, ctag and hashCode plus the given cid and pid,
	 * copies position and the three referrer fields, then saves it; each call builds and saves a
	 * new event.
	 */
	protected void recordVideoEvent(Video v, String cid, String pid, int position) {
			LdwEvent ldwEvent = new LdwEvent(v.wid, cid, v.ctag, v.hashCode(), pid);
			ldwEvent.position = position;
			ldwEvent.referCid = referCid;
			ldwEvent.query = query;
			ldwEvent.referWid = referWid;
			ldwEvent.rseq = ((BaseActivity) context).getReferSeq();
			DaoManager.getDao(LdwEventDao.class).save(ldwEvent);
	}

	protected void recordPlayListEvent(PlayList playList, String pid, int position) {
		LPlwEvent lPlwEvent = new LPlwEvent(playList.id, playList.hashCode(), pid);
		lPlwEvent.position = position;
		lPlwEvent.referCid = referCid;
		lPlwEvent.query = query;
		lPlwEvent.referWid = referWid;
		lPlwEvent.syb = playList.update_count;
		// A playlist without a topic is recorded with an empty cid, not null.
		lPlwEvent.cid = playList.getTopic() == null ? "" : playList.getTopic().cid;
		lPlwEvent.ctag = playList.ctag;
		lPlwEvent.rseq = ((BaseActivity) context).getReferSeq();
		// Only the first video's wid is kept; an empty list or a null first entry gives "", e.g.
		// videos [null, v2] yields "" even though v2 exists.
		lPlwEvent.wids = CommonUtil.isEmpty(playList.videos) ? "" : (playList.videos.get(0) == null ? "" : playList.videos.get(0).wid);
		DaoManager.getDao(LPlwEventDao.class).save(lPlwEvent);
	}
}
