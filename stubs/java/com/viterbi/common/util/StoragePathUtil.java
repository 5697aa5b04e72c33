// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.util;

import android.content.Context;

import com.viterbi.common.utils.StorageUtil;

public class StoragePathUtil {

    public static String getStoragePath(Context context, String dirName) {
        return StorageUtil.getDirPath(context, dirName, false);
    }
}
