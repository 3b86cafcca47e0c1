/*
 * Posts a playlist subscription and reports the outcome with toasts. attentionPlaylist builds a
 * SubscribeRequest around the application context and the playlist. The wrapper takes its URL and
 * body from generalUrl and getPostParams, then calls onSuccess, onError or onAuthFailure. A reply
 * whose success is true sets liked on the shared PlayList and broadcasts ACTION_PLAYLIST_UPDATE
 * with the id under EXTRA_QDID. Every other outcome shows the same failure toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.GsonRequestWrapper;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.FavoriteContent;

/**
 * Subscribes to a playlist on the server; on success the playlist is marked liked and
 * action_playlist_update is broadcast with its id.
 */
public class PlaylistAttentionHelper {

	public static final String ACTION_PLAYLIST_UPDATE = "action_playlist_update";
	public static final String EXTRA_QDID = "qdid";

	/**
	 * The source, the listener (only ever null) and the sub refer are not used.
	 */
	public static void attentionPlaylist(Context context, PlayList playList, String source, Object listener, String subRefer) {
		// The request stores the application context, so a reply that arrives after the calling
		// screen is gone still has a valid context for the toast and the broadcast.
		new SubscribeRequest(context.getApplicationContext(), playList).start(Request.Method.POST, FavoriteContent.class);
	}

	/** POST qudan/subscribe.json. */
	private static class SubscribeRequest extends GsonRequestWrapper<FavoriteContent> {
		private final Context context;
		private final PlayList playList;

		SubscribeRequest(Context context, PlayList playList) {
			this.context = context;
			this.playList = playList;
		}

		@Override
		protected String generalUrl() {
			return "http://api.example/v4/qudan/subscribe.json";
		}

		@Override
		protected ArrayMap<String, String> getPostParams() {
			ArrayMap<String, String> map = new ArrayMap<String, String>();
			map.put("qdid", playList.id);
			return map;
		}

		@Override
		protected void onSuccess(FavoriteContent content) {
			// A reply that parsed but reports failure is handled like a network error: liked is
			// not set and nothing is broadcast.
			if (!content.success) {
				CommonUtil.showToast(context, R.string.pl_subscribe_failed, Toast.LENGTH_SHORT);
				return;
			}
			// liked is set on the caller's own PlayList instance, so any view holding that object
			// sees the change even without the broadcast.
			playList.liked = true;
			CommonUtil.showToast(context, R.string.pl_subscribe_done, Toast.LENGTH_SHORT);
			Intent intent = new Intent(ACTION_PLAYLIST_UPDATE);
			intent.putExtra(EXTRA_QDID, playList.id);
			context.sendBroadcast(intent);
		}

		@Override
		protected void onError(int code, VolleyError error) {
			CommonUtil.showToast(context, R.string.pl_subscribe_failed, Toast.LENGTH_SHORT);
		}

		@Override
		protected void onAuthFailure(int code) {
			CommonUtil.showToast(context, R.string.pl_subscribe_failed, Toast.LENGTH_SHORT);
		}
	}
}
