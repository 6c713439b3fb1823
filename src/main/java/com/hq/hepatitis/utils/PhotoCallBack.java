/*
 * Delivers a photo pick's result: either a camera file or a list of chosen paths.
 */
package com.hq.hepatitis.utils;

import java.io.File;
import java.util.ArrayList;

public interface PhotoCallBack {
    void onCameraBack(File file);

    void onback(ArrayList<String> list);
}
