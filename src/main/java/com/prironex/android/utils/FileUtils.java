package com.prironex.android.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes and the app's cache folders.
 */
public class FileUtils {

    /**
     * The size of a file, or of everything under a folder; 0 for a missing file.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * e.g. 0 gives "0KB", 1536 gives "1.5KB", 3145728 gives "3MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The size of the internal and external cache folders, formatted.
     */
    public static String getAppCache(Context context) {
        return formatFileSize(getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir()));
    }

    /**
     * Empties the internal and external cache folders.
     */
    public static void clean(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
