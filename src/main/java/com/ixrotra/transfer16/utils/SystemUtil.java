/*
 * Reads the battery percentage and the free and total bytes of the data partition, and formats
 * byte counts in powers of 1000.
 */
package com.ixrotra.transfer16.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

public class SystemUtil {

    public static int beforeQuantityOfElectricity(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return battery;//获取电量百分比
    }

    /**
     * @return 剩余内存
     */
    public static long getLeftMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long leftBlocks = stat.getAvailableBlocksLong();
        // Free bytes are block size times available blocks, measured on the data directory's file
        // system.
        return blockSize * leftBlocks;
    }

    /**
     * @return 总内存
     */
    public static long getMemoryTotal() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long mem = stat.getBlockCountLong();
        return blockSize * mem;
    }


    public static String bytes2kb(Long bytes) {
        DecimalFormat format = new DecimalFormat("###.0");
        // Picks the largest unit the value reaches and keeps one decimal: 1500 gives 1.5 and
        // "1.5KB", 2500000 gives "2.5MB"; under 1000 the raw count with "B" is returned.
        if (bytes / 1000000000L >= 1) {
            float i = bytes * 1.0f / 1000000000L;
            return format.format(i) + "GB";
        } else if (bytes / 1000000L >= 1) {
            float i = bytes * 1.0f / 1000000L;
            return format.format(i) + "MB";
        } else if (bytes / 1000L >= 1) {
            float i = bytes * 1.0f / 1000L;
            return format.format(i) + "KB";
        } else
            return bytes.toString() + "B";

    }

}
