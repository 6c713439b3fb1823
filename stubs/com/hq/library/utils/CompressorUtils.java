// A replacement of the maker's base library com.hq.library: the image compressor set-up.
package com.hq.library.utils;

import android.content.Context;

import top.zibin.luban.Luban;

public class CompressorUtils {
    public static Luban.Builder getLuban(Context context) {
        return Luban.with(context);
    }
}
