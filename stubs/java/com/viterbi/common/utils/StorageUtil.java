// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /** A folder named dir under the app's external files dir (or files dir), created. */
    public static String getDirPath(Context context, String dir, boolean unused) {
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
