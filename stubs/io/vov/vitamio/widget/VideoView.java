/*
 * Each call to setVideoPath, setVideoURI or openVideo drops the current player and builds a new
 * one whose callbacks forward to whatever listeners are set on this view when each callback fires,
 * so listeners may be set before or after opening. Until that player reports prepared, and again
 * after stopPlayback, position reads 0, duration -1, and playing and buffering false.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in for the Vitamio SDK's video view (io.vov.vitamio.widget.VideoView): it drives the
 * stand-in MediaPlayer and draws nothing. Setting a source opens it and plays once prepared (unless
 * paused meanwhile); a seek made before that is applied when prepared.
 */
public class VideoView extends View {

	private MediaPlayer mediaPlayer;
	private boolean prepared;
	private boolean playWhenPrepared;
	private long seekWhenPrepared;

	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String path) {
		openVideo(new String[] { path }, null);
	}

	public void setVideoURI(Uri uri) {
		openVideo(new String[] { uri.toString() }, null);
	}

	/** Opens the sources (several are played as one video) in a new player. */
	protected void openVideo(String[] sources, String cacheDir) {
		release();
		seekWhenPrepared = 0;
		playWhenPrepared = true;
		mediaPlayer = new MediaPlayer(getContext());
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(mp);
				}
				if (seekWhenPrepared != 0) {
					mp.seekTo(seekWhenPrepared);
					seekWhenPrepared = 0;
				}
				if (playWhenPrepared) {
					mp.start();
				}
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				return onErrorListener != null && onErrorListener.onError(mp, what, extra);
			}
		});
		mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (onBufferingUpdateListener != null) {
					onBufferingUpdateListener.onBufferingUpdate(mp, percent);
				}
			}
		});
		if (sources.length == 1) {
			mediaPlayer.setDataSource(sources[0]);
		} else {
			mediaPlayer.setDataSegments(sources, cacheDir);
		}
		mediaPlayer.prepareAsync();
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}

	public void stopPlayback() {
		release();
		playWhenPrepared = false;
	}

	public void start() {
		playWhenPrepared = true;
		if (prepared) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		playWhenPrepared = false;
		if (prepared) {
			mediaPlayer.pause();
		}
	}

	public void seekTo(long msec) {
		if (prepared) {
			mediaPlayer.seekTo(msec);
		} else {
			seekWhenPrepared = msec;
		}
	}

	public long getCurrentPosition() {
		return prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	public long getDuration() {
		return prepared ? mediaPlayer.getDuration() : -1;
	}

	public boolean isPlaying() {
		return prepared && mediaPlayer.isPlaying();
	}

	public boolean isBuffering() {
		return prepared && mediaPlayer.isBuffering();
	}

	/** Buffering and colour format mean nothing to the stand-in player. */
	public void setBufferSize(int bufSize) {
	}

	public void setVideoChroma(int chroma) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		onBufferingUpdateListener = l;
	}
}
