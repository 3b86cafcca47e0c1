package com.belvilor.android.framework.parser;

/**
 * The play URL of a video at one resolution: which candidate is tried, what the parse found.
 */
public class VideoResolu {

	/** Index of the candidate URL to use. */
	public int index;
	/** The chosen URL; null or empty url when there is none. */
	public VideoResolu.PlayUrl playUrl;
	/** String resource explaining a failed parse, or null. */
	public Integer message;
	/** Media type of the URLs, e.g. "mp4". */
	public String resoluType;
	/** "normal" or "super". */
	public String resolu;
	public String wid;

	/**
	 * index starts at 0, the first candidate; playUrl and message stay null until a parse fills
	 * them.
	 */
	public VideoResolu(String wid, String resolu) {
		this.wid = wid;
		this.resolu = resolu;
	}

	/** A play URL. */
	public static class PlayUrl {
		public String url;

		public PlayUrl(String url) {
			this.url = url;
		}
	}
}
