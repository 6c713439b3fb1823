/*
 * A single shared instance reports the size of Glide's photo cache directory in megabytes and
 * clears Glide's disk cache on a background thread.
 */
package com.hq.hepatitis.utils;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.ui.HApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the image loader's disk cache.
 */
public class ImageCatchUtil {
    private static final ImageCatchUtil INSTANCE = new ImageCatchUtil();

    public static ImageCatchUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(HApplication.getInstance());
        // Example: 3,145,728 bytes gives "3.0M". Locale.CHINA keeps a dot as the decimal mark.
        return String.format(Locale.CHINA, "%.1fM", sizeOf(dir) / 1024f / 1024f);
    }

    private long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, which is counted by its length. Folders are
        // summed recursively.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Glide clears its disk cache off the main thread only. */
    public void clearImageDiskCache() {
        // Starts a new thread on each call, and no completion is reported back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(HApplication.getInstance()).clearDiskCache();
            }
        }).start();
    }
}
