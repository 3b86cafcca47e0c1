package com.belvilor.android.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.belvilor.android.framework.lib.RequestService;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images into views: fetched on a background thread through RequestService, set on
 * the main thread, kept in a small memory cache.
 */
public class ImageLoaderUtil {

	/**
	 * At most three downloads run at once; further loads wait in the queue.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	/**
	 * Capacity counts entries, not bytes: up to 64 bitmaps of any size.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(64);
	/** The URL each view waits for (main thread only). */
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	public static void loadImage(String url, ImageView view) {
		load(url, view);
	}

	/** Shows the placeholder until the image arrives; a failure keeps it. */
	public static void loadImage(String url, ImageView view, int placeholderRes) {
		view.setImageResource(placeholderRes);
		load(url, view);
	}

	public static void loadImage(int res, ImageView view) {
		// Forgets a pending URL so a late download cannot replace this resource.
		WANTED.remove(view);
		view.setImageResource(res);
	}

	private static void load(final String url, final ImageView view) {
		// Recorded before the empty check, so an earlier pending URL for this view is dropped even
		// when the new one is empty.
		WANTED.put(view, url);
		if (StringUtil.isNull(url)) {
			return;
		}
		Bitmap cached = CACHE.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				byte[] data = RequestService.load(url, null);
				final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
				// A failed fetch or undecodable data caches nothing, and the view keeps what it
				// shows.
				if (bitmap == null) {
					return;
				}
				CACHE.put(url, bitmap);
				// Views may only be touched on the main thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// The view may have been given another image meanwhile.
						if (url.equals(WANTED.get(view))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
