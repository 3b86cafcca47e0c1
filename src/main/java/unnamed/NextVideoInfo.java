package unnamed;

import com.belvilor.android.framework.store.model.Video;

/**
 * The video the player would play next.
 */
public class NextVideoInfo {
	public Video video;

	/**
	 * video is stored as given, null included.
	 */
	public NextVideoInfo(Video video) {
		this.video = video;
	}
}
