package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A watched video: where it stopped and when.
 */
public class HisVideo extends Video {

	/** Resume point in ms; -1 when watched to the end. */
	@Expose
	public long msec;
	/** Furthest point watched, in seconds. */
	@Expose
	public long maxWatchDuration;
	/** 1 when watched from local files. */
	@Expose
	public int localWatch;
	/**
	 * Row time in HisVideoDao, so the newest updateTime is listed first.
	 */
	@Expose
	public long updateTime;

	public HisVideo() {
	}

	/** A record for the given video. */
	public HisVideo(Video v) {
		// Copies the Video fields one by one; a field added to Video must be added here, or
		// history records lose it.
		wid = v.wid;
		title = v.title;
		imgUrl = v.imgUrl;
		duration = v.duration;
		watchCount = v.watchCount;
		createTime = v.createTime;
		sequenceId = v.sequenceId;
		ctag = v.ctag;
		cid = v.cid;
		slow = v.slow;
		loop = v.loop;
		albumId = v.albumId;
		playlist = v.playlist;
		videoSize = v.videoSize;
	}

	public void setLocalWatch(int localWatch) {
		this.localWatch = localWatch;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
