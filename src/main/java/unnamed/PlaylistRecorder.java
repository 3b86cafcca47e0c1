/*
 * Sends a watch record as a POST with the given id as qdid and the video id as wid. Both static
 * entry points build the same request, so an album id goes out exactly like a playlist id. The
 * error and auth-failure handlers are empty, so callers get no feedback on either.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.StringRequestWrapper;

/**
 * Tells the server the last video watched in each playlist and album; the server answers it as the
 * playlist's last_watch_wid.
 */
public class PlaylistRecorder extends StringRequestWrapper {

	private final String playlistId;
	private final String wid;

	private PlaylistRecorder(String playlistId, String wid) {
		this.playlistId = playlistId;
		this.wid = wid;
	}

	public static void recordAlbum(String albumId, String wid) {
		new PlaylistRecorder(albumId, wid).start(Request.Method.POST);
	}

	public static void recordPlaylist(String playlistId, String wid) {
		new PlaylistRecorder(playlistId, wid).start(Request.Method.POST);
	}

	@Override
	protected String generalUrl() {
		return "http://api.example/v4/qudan/recordWatch.json";
	}

	@Override
	protected ArrayMap<String, String> getPostParams() {
		ArrayMap<String, String> map = new ArrayMap<String, String>();
		map.put("qdid", playlistId);
		map.put("wid", wid);
		return map;
	}

	@Override
	protected void onError(int errorCode, VolleyError error) {
	}

	@Override
	protected void onAuthFailure(int errorCode) {
	}
}
