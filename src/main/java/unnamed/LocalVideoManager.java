package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.parser.VideoUrlAuther;
import com.belvilor.android.framework.store.dao.BaseDao;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Videos kept in local files: a download fetches the media of the play URL into FileHelper's video
 * dir as segment 0, off the main thread; the video's info is kept in InfoDao for the local list.
 */
public class LocalVideoManager {

	private static LocalVideoManager instance;

	/**
	 * One worker thread, so downloads run one after another in the order they were added.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/** Wids being fetched now. */
	private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

	public static synchronized LocalVideoManager getInstance() {
		if (instance == null) {
			instance = new LocalVideoManager();
		}
		return instance;
	}

	/**
	 * True when the video's media is in local files.
	 */
	public boolean isLocal(Context context, Video video) {
		return FileHelper.isVideoDownloaded(video.wid);
	}

	/**
	 * Fetches the video's media into local files; with play set, the video is played from them
	 * when the fetch ends (a local one at once). The title heads the notice when the fetch ends;
	 * event names the analytics event.
	 */
	public void addTask(Context context, Video video, boolean play, String refer, int position, String title, String event) {
		Analytics.getInstance().event(event, "wid:" + video.wid, "refer:" + refer, "pos:" + position);
		// A local video is never fetched again; with play set, it starts at once and no notice is
		// shown.
		if (isLocal(context, video)) {
			if (play) {
				PlayActivity.start(context, video, position, refer);
			}
			return;
		}
		// A wid already being fetched is ignored, so a second tap neither queues a duplicate nor
		// plays the video twice.
		if (!pending.add(video.wid)) {
			return;
		}
		// The info is saved before the fetch, so InfoDao can hold videos whose media never
		// arrived; getLocalVideos filters them out by file.
		DaoManager.getDao(InfoDao.class).save(video);
		// A null refer tells the runnable not to play.
		executor.execute(new DownloadRunnable(context, video, title, play ? refer : null, position));
	}

	/**
	 * The videos whose media is local, the last fetched first.
	 */
	public List<Video> getLocalVideos(Context context) {
		List<Video> videos = new ArrayList<Video>();
		// Info rows without a downloaded file are left out.
		for (Video video : DaoManager.getDao(InfoDao.class).getAll()) {
			if (FileHelper.isVideoDownloaded(video.wid)) {
				videos.add(video);
			}
		}
		return videos;
	}

	/**
	 * The info of the videos fetched, by wid, the last fetched first.
	 */
	public static class InfoDao extends BaseDao<Video> {
		public InfoDao(SQLiteDatabase db) {
			super(db, "local_video", Video.class, "wid");
		}
	}

	/**
	 * Fetches the video through its play URL candidates in order; a dead one moves to the next.
	 */
	private class DownloadRunnable implements Runnable {
		final Context context;
		final Video video;
		final String title;
		/** The refer to play the video with when the fetch ends, or null not to play it. */
		final String playRefer;
		final int position;

		DownloadRunnable(Context context, Video video, String title, String playRefer, int position) {
			this.context = context;
			this.video = video;
			this.title = title;
			this.playRefer = playRefer;
			this.position = position;
		}

		@Override
		public void run() {
			// The stored resolution preference picks the URL candidates, with "normal" when it is
			// unset.
			VideoResolu resolu = new VideoResolu(video.wid, PrefsUtil.getCommonStringPrefs("flag_play_resolution", "normal"));
			VideoUrlAuther auther = new VideoUrlAuther();
			auther.parse(video, resolu, true);
			boolean done = false;
			// Stops at the first URL that downloads, or when the candidates run out (a null
			// playUrl or an empty url).
			while (!done && resolu.playUrl != null && !TextUtils.isEmpty(resolu.playUrl.url)) {
				done = fetch(resolu.playUrl.url);
				if (!done) {
					// The raised index makes parseByType fill playUrl with the next candidate.
					resolu.index++;
					auther.parseByType(video, resolu, true);
				}
			}
			// Removed whether or not the fetch succeeded, so the wid can be added again after a
			// failure.
			pending.remove(video.wid);
			final boolean play = done && playRefer != null;
			final String notice = context.getString(done ? R.string.user_download_done : R.string.user_download_fail, title);
			// The toast and the activity start must run on the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					CommonUtil.showToast(context, notice, Toast.LENGTH_SHORT);
					if (play) {
						PlayActivity.start(context, video, position, playRefer);
					}
				}
			});
		}

		/**
		 * Writes the media to a part file first; the video dir, which marks the video downloaded, is
		 * made only for a whole segment.
		 */
		private boolean fetch(String url) {
			// One part file per wid in the cache dir; a new attempt overwrites it.
			File part = new File(context.getCacheDir(), video.wid + ".part");
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(RequestService.rewrite(url)).openConnection();
				// 10 s to connect and 10 s per read; a longer stall throws and moves on to the
				// next URL.
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				// Any status but 200 fails this candidate.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(part);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				// The rename is the success test: a failed move counts as a failed fetch, and the
				// next URL is tried.
				return part.renameTo(new File(FileHelper.getVideoDir(video.wid), "0.mp4"));
			} catch (IOException e) {
				LogUtil.e(e);
				return false;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
