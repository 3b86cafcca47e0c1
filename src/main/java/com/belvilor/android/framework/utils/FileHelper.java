package com.belvilor.android.framework.utils;

import java.io.File;
import java.util.List;

// SKELETON
public class FileHelper {
    public static boolean downloadVideo(String a0) { return false; }
    public static String getVideoExistsDir(String a0) { return null; }
    public static List<File> getVideoSegments(String a0, String a1) { return null; }
}
