package unnamed;

import android.content.Context;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;

/**
 * Decides whether the play screen can play a video in place: it can when the video is stored
 * locally or the network is up. Other videos go to the local video manager, which fetches them
 * and then plays them.
 */
public class VideoPlayManager {

	private static VideoPlayManager instance;

	public static VideoPlayManager getInstance() {
		if (instance == null) {
			instance = new VideoPlayManager();
		}
		return instance;
	}

	public boolean canPlay(Context context, Video video) {
		// A downloaded file counts as playable even offline. With a network, any video counts.
		return FileHelper.isVideoDownloaded(video.wid) || NetworkUtil.isConnected(context);
	}

	public void play(Context context, Video video, boolean autoPlay, String refer, int type, String title, String from) {
		// play always hands the video to LocalVideoManager, whether or not canPlay holds.
		LocalVideoManager.getInstance().addTask(context, video, autoPlay, refer, type, title, from);
	}
}
