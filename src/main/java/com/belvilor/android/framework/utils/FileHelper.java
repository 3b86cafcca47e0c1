package com.belvilor.android.framework.utils;

import com.belvilor.android.framework.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Local video files: files dir/videos/&lt;wid&gt;/&lt;index&gt;.mp4.
 */
public class FileHelper {

	/**
	 * Builds the path only; unlike getVideoDir it creates nothing, so the checks below never make
	 * the dir.
	 */
	private static File videoDir(String wid) {
		return new File(new File(Application.getInstance().getFilesDir(), "videos"), wid);
	}

	/** The video's dir, created on demand. */
	public static File getVideoDir(String wid) {
		File dir = videoDir(wid);
		// The result is ignored; mkdirs also returns false when the dir already exists.
		dir.mkdirs();
		return dir;
	}

	/** True when the video has been downloaded: its dir exists. */
	public static boolean isVideoDownloaded(String wid) {
		return getVideoExistsDir(wid) != null;
	}

	/** The video's dir path when it exists, else null. */
	public static String getVideoExistsDir(String wid) {
		File dir = videoDir(wid);
		return dir.isDirectory() ? dir.getAbsolutePath() : null;
	}

	/** The segment files (&lt;index&gt;.mp4) of the dir in index order. */
	public static List<File> getVideoSegments(String wid, String dir) {
		List<File> segments = new ArrayList<File>();
		File[] files = dir == null ? null : new File(dir).listFiles();
		if (files != null) {
			for (File f : files) {
				// Only names like "12.mp4" pass; index() relies on this shape.
				if (f.getName().matches("\\d+\\.mp4")) {
					segments.add(f);
				}
			}
		}
		// Numeric order, not name order: "2.mp4" comes before "10.mp4".
		Collections.sort(segments, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Integer.compare(index(a), index(b));
			}
		});
		return segments;
	}

	private static int index(File f) {
		String n = f.getName();
		// Drops the four characters of ".mp4", so "12.mp4" gives 12.
		return Integer.parseInt(n.substring(0, n.length() - 4));
	}
}
