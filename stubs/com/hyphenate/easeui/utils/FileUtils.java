// A replacement of the chat kit's file helper: free space on the external storage, read with StatFs.
package com.hyphenate.easeui.utils;

import android.os.Environment;
import android.os.StatFs;

public class FileUtils {
    private static final long MB = 1024 * 1024;

    public static boolean getSDCardAvailSizeLess200M() {
        return getSDCardAvailSizeLess(200);
    }

    /** True when the external storage has less than {@code sizeMB} megabytes free. */
    public static boolean getSDCardAvailSizeLess(double sizeMB) {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() < sizeMB * MB;
    }
}
