// A replacement of MultiImageSelector (image picker): file for a camera shot.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** Creates an empty JPEG file in the app's pictures folder (the cache when there is no external storage). */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }
}
