package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A listed video, with its playlist and update time.
 */
public class ScanVideo extends Video {

	@Expose
	public String bigImgUrl;
	/** The playlist the video is shown for, or null. */
	@Expose
	public PlayList qudan;
	/** Time of the playlist's update in ms, 0 when none. */
	@Expose
	public long updateTime;

	public ScanVideo() {
	}

	/**
	 * Only wid is set, which is enough for Video's equals and hashCode.
	 */
	public ScanVideo(String wid) {
		this.wid = wid;
	}

	public PlayList getPlayList() {
		return qudan;
	}

	public long getUpdateTime() {
		return updateTime;
	}
}
