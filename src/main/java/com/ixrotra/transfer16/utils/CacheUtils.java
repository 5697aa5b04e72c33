package com.ixrotra.transfer16.utils;

import android.content.Context;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtils {

    /**
     * Below 1 KB reads "0KB" (the label shown after clearing); above, as VTBStringUtils.getFileSize.
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getFileOrFolderSize(context.getCacheDir())
                + FileUtils.getFileOrFolderSize(context.getExternalCacheDir());
        return size < 1024 ? "0KB" : VTBStringUtils.getFileSize(size);
    }

    public static void clearAllCache(Context context) {
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(context.getCacheDir());
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
