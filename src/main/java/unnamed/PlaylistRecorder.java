package unnamed;

import com.belvilor.android.framework.utils.PrefsUtil;

/**
 * Remembers the last video watched in each playlist and album.
 */
public class PlaylistRecorder {

	public static void recordAlbum(String albumId, String wid) {
		PrefsUtil.saveCommonStringPrefs("flag_last_watch_album_" + albumId, wid);
	}

	public static void recordPlaylist(String playlistId, String wid) {
		PrefsUtil.saveCommonStringPrefs("flag_last_watch_playlist_" + playlistId, wid);
	}
}
