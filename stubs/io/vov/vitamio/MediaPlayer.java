package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Vitamio SDK's player (io.vov.vitamio.MediaPlayer). It decodes and renders
 * nothing: it opens its source (a file path, file segments, or an http URL) on a background thread
 * and reports an error when a source can't be opened or read; otherwise it reads the duration from
 * the MP4's moov/mvhd box (summed over segments) and reports prepared. Playback is a clock on the
 * main looper: the position advances while playing (times the playback speed) and completion is
 * reported at the end, after which the position is back at the start. The player buffers (reports
 * MEDIA_INFO_BUFFERING_START, then END) when it first starts and after every seek.
 */
public class MediaPlayer {

	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_ERROR_IO = -5;

	/**
	 * Only about the first 8 MiB of a source are read, so an MP4 whose moov box lies past that
	 * fails to open here, though the SDK plays it.
	 */
	private static final int MAX_READ = 8 * 1024 * 1024;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnBufferingUpdateListener bufferingUpdateListener;

	private String[] sources;
	private boolean released;
	private boolean prepared;
	private boolean playing;
	private boolean buffering;
	private boolean needBuffer = true;
	private long duration;
	/** Position at clockStart (ms of media). */
	private long basePosition;
	/** Uptime when the clock last (re)started while playing. */
	private long clockStart;
	private float speed = 1.0f;

	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			playing = false;
			basePosition = 0;
			needBuffer = true;
			if (completionListener != null) {
				completionListener.onCompletion(MediaPlayer.this);
			}
		}
	};

	public MediaPlayer(Context context) {
	}

	public void setDataSource(String path) {
		sources = new String[] { path };
	}

	/** Plays the files as one video, one after the other; cacheDir is unused here. */
	public void setDataSegments(String[] uris, String cacheDir) {
		sources = uris;
	}

	public void prepareAsync() {
		final String[] toOpen = sources;
		new Thread("vitamio-standin-open") {
			@Override
			public void run() {
				long total = 0;
				// One segment that is missing, unreadable or not an MP4 with a moov/mvhd box fails
				// the whole open; the SDK, built on FFmpeg, also opens other formats.
				boolean ok = toOpen != null && toOpen.length > 0;
				for (int i = 0; ok && i < toOpen.length; i++) {
					long d = readDuration(toOpen[i]);
					ok = d >= 0;
					total += d;
				}
				final boolean opened = ok;
				final long length = total;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (released) {
							return;
						}
						if (!opened) {
							if (errorListener != null) {
								errorListener.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
							}
							return;
						}
						duration = length;
						prepared = true;
						if (preparedListener != null) {
							preparedListener.onPrepared(MediaPlayer.this);
						}
						if (bufferingUpdateListener != null) {
							// Buffering progress is reported once, as 100, at prepare; the SDK
							// reports it as network data arrives.
							bufferingUpdateListener.onBufferingUpdate(MediaPlayer.this, 100);
						}
					}
				});
			}
		}.start();
	}

	public void start() {
		if (!prepared || released || playing) {
			return;
		}
		playing = true;
		clockStart = SystemClock.uptimeMillis();
		scheduleCompletion();
		if (needBuffer) {
			needBuffer = false;
			bufferAround();
		}
	}

	public void pause() {
		if (!playing) {
			return;
		}
		basePosition = getCurrentPosition();
		playing = false;
		handler.removeCallbacks(completion);
	}

	public void seekTo(long msec) {
		if (!prepared || released) {
			return;
		}
		basePosition = Math.max(0, Math.min(msec, duration));
		clockStart = SystemClock.uptimeMillis();
		scheduleCompletion();
		bufferAround();
	}

	public long getCurrentPosition() {
		if (!playing) {
			return basePosition;
		}
		long pos = basePosition + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
		return Math.min(pos, duration);
	}

	public long getDuration() {
		return duration;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isBuffering() {
		return buffering;
	}

	public void setPlaybackSpeed(float speed) {
		if (playing) {
			basePosition = getCurrentPosition();
			clockStart = SystemClock.uptimeMillis();
		}
		this.speed = speed;
		scheduleCompletion();
	}

	public void stop() {
		pause();
		basePosition = 0;
	}

	public void release() {
		released = true;
		playing = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		bufferingUpdateListener = listener;
	}

	private void scheduleCompletion() {
		handler.removeCallbacks(completion);
		if (playing) {
			long left = (long) Math.ceil((duration - getCurrentPosition()) / speed);
			handler.postDelayed(completion, Math.max(0, left));
		}
	}

	/** Reports buffering start now and its end on the next turn of the looper. */
	private void bufferAround() {
		buffering = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (infoListener != null) {
					infoListener.onInfo(MediaPlayer.this, MEDIA_INFO_BUFFERING_START, 0);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						buffering = false;
						if (infoListener != null) {
							infoListener.onInfo(MediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
						}
					}
				});
			}
		});
	}

	/** The duration in ms from the source's moov/mvhd box, or -1 when it can't be read. */
	static long readDuration(String source) {
		try {
			byte[] data = read(source);
			return mvhdDuration(data, 0, data.length, false);
		} catch (IOException e) {
			return -1;
		}
	}

	private static byte[] read(String source) throws IOException {
		InputStream in;
		HttpURLConnection conn = null;
		if (source.startsWith("http://") || source.startsWith("https://")) {
			conn = (HttpURLConnection) new URL(source).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (conn.getResponseCode() != 200) {
				conn.disconnect();
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			in = conn.getInputStream();
		} else {
			in = new FileInputStream(source.startsWith("file://") ? source.substring(7) : source);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0 && out.size() < MAX_READ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Walks the boxes in [from, to); inMoov tells whether they are moov's children. */
	private static long mvhdDuration(byte[] d, int from, int to, boolean inMoov) throws IOException {
		int pos = from;
		while (pos + 8 <= to) {
			long size = u32(d, pos);
			String type = new String(d, pos + 4, 4, "ISO-8859-1");
			int header = 8;
			if (size == 1 && pos + 16 <= to) {
				size = (u32(d, pos + 8) << 32) | u32(d, pos + 12);
				header = 16;
			} else if (size == 0) {
				size = to - pos;
			}
			if (size < header || pos + size > to) {
				break;
			}
			int body = pos + header;
			if (!inMoov && "moov".equals(type)) {
				return mvhdDuration(d, body, (int) (pos + size), true);
			}
			if (inMoov && "mvhd".equals(type) && body + 32 <= to) {
				int version = d[body] & 0xff;
				long timescale;
				long length;
				if (version == 1) {
					timescale = u32(d, body + 20);
					length = (u32(d, body + 24) << 32) | u32(d, body + 28);
				} else {
					timescale = u32(d, body + 12);
					length = u32(d, body + 16);
				}
				if (timescale <= 0) {
					break;
				}
				return length * 1000 / timescale;
			}
			pos += size;
		}
		throw new IOException("no moov/mvhd");
	}

	private static long u32(byte[] d, int pos) {
		return ((d[pos] & 0xffL) << 24) | ((d[pos + 1] & 0xffL) << 16) | ((d[pos + 2] & 0xffL) << 8) | (d[pos + 3] & 0xffL);
	}

	public static interface OnBufferingUpdateListener {
		public abstract void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public static interface OnCompletionListener {
		public abstract void onCompletion(MediaPlayer mp);
	}

	public static interface OnErrorListener {
		public abstract boolean onError(MediaPlayer mp, int what, int extra);
	}

	public static interface OnInfoListener {
		public abstract boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public static interface OnPreparedListener {
		public abstract void onPrepared(MediaPlayer mp);
	}
}
