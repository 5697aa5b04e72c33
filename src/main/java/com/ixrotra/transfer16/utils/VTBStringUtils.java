/*
 * Formatting helpers for byte sizes and durations, plus small Android helpers for the keyboard,
 * drawables, video length, storage folders and permission prompts. The size helpers use 1024-based
 * units from KB, MB and GB but differ in thresholds, rounding and suffixes, so the same size gives
 * different text depending on the helper. The duration helpers take milliseconds or seconds as
 * noted at each method.
 */
package com.ixrotra.transfer16.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.inputmethod.InputMethodManager;

import com.viterbi.common.util.StoragePathUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class VTBStringUtils {
    private static final int KB = 1024;
    private static final int MB = KB * KB;
    /**
     * GB is 1073741824, still within int range; the size arithmetic below is done in long or
     * float.
     */
    private static final int GB = MB * KB;

    /**
     * byte(字节)根据长度转成kb(千字节)和mb(兆字节) 降低精度：1-9KB/MB/GB，10-99KB/MB/GB，100-999KB/MB/GB
     */
    public static String bytes2kb(long bytes) {
        DecimalFormat format = new DecimalFormat("###.0");
        // Integer division truncates before formatting, so 1536 bytes gives 1 and "1.0KB", and 2.9
        // GB shows as "2.0GB".
        long i = bytes / GB;
        if (i >= 1) {
            return format.format(i) + "GB";
        } else {
            i = bytes / MB;
            if (i >= 1) {
                return format.format(i) + "MB";
            } else {
                i = bytes / KB;
                if (i >= 1) {
                    return format.format(i) + "KB";
                } else {
                    return bytes + "B";
                }
            }
        }
    }

    /**
     * 字节数转成文件容量字符串
     */
    public static String bytesToString(long size) {
        // Zero gives "0K", 1 to 1023 bytes show as "1K", and 1536 gives "1.5K"; String.format uses
        // the default locale, so the decimal separator may be a comma.
        if (size == 0) {
            return size + "K";
        } else if (size < KB) {
            return "1K";
        } else if (size < MB) { // 小于1MB则以KB为单位
            return String.format("%.1f", size * 1.0f / KB) + "K";
        } else if (size < GB) { // 小于1GB则以MB为单位
            return String.format("%.1f", size * 1.0f / KB / KB) + "M";
        } else { // 大于1GB则以GB为单位
            return String.format("%.2f", size * 1.0f / KB / KB / KB) + "G";
        }
    }

    public static void closeSoftKeyboard(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The context must be an Activity; if nothing has focus there is no window token and
            // nothing is hidden.
            if(((Activity)context).getCurrentFocus() != null) imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 将Drawable转换为Bitmap
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, which must be positive; opaque drawables
        // use RGB_565, and others use ARGB_8888 to keep transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    // 将视频时长转为时长字符串
    public static String durationToString(int duration) {
        // Minutes are not capped at 60: 3725000 ms gives 62 min 5 s and "62:05".
        int second = duration / 1000; // 除以1000为了换算成秒
        int minute = second / 60; // 得到分钟
        second = second % 60; // 得到除去分钟剩下的秒数
        StringBuilder stringBuilder = new StringBuilder();
        if (minute < 10)
            stringBuilder.append(0);
        stringBuilder.append(minute);
        stringBuilder.append(':');
        if (second < 10)
            stringBuilder.append(0);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    /**
     * Takes seconds: 5 gives "00:05", 45 gives "00:45", 75 gives "01:15"; minutes grow past 59
     * rather than rolling into hours.
     */
    public static String formatTime(int time) {
        if (time < 10) {
            return "00:0" + time;
        } else if (time >= 10 && time < 60) {
            return "00:" + time;
        } else if (time >= 60) {
            int fen = time / 60;
            int miao = time % 60;
            String fen_str = "";
            String miao_str = "";
            if (fen < 10) {
                fen_str = "0" + fen + ':';
            } else {
                fen_str = "" + fen + ':';
            }
            if (miao < 10) {
                miao_str = "0" + miao;
            } else {
                miao_str = "" + miao;
            }
            return fen_str + miao_str;
        }

        return "";
    }

    public static String generatorFileSizeStrValue(long fileSize) {
        DecimalFormat format = new DecimalFormat("0.0");

        // Thresholds are strict, so exactly 1024 bytes gives "1024b" while 1536 gives "1.5KB"; the
        // "0.0" pattern always shows one decimal.
        if (fileSize > 1024 * 1024) {
            return format.format(fileSize / (1024f * 1024)) + "M";
        } else if (fileSize > 1024) {
            return format.format(fileSize / 1024f) + "KB";
        } else {
            return fileSize + "b";
        }
    }


    /**
     * 获取文件存储路径
     */
    public static String getBaseFilePath(Context context, String name) {
        // Creates the folder when missing and returns the same path string.
        String fileBasePath = StoragePathUtil.getStoragePath(context, name);
        File fileBase = new File(fileBasePath);
        if (!fileBase.exists())
            fileBase.mkdirs();
        return fileBasePath;
    }
    /**
     * 获取文件大小,单位 B,KB,MB,GB
     */
    public static String getFileSize(long unComFileLen) {
        // GB and MB use "#.##", which drops trailing zeros (1.5 MB gives "1.5MB"), while KB is
        // truncated to a whole number (1536 gives "1KB").
        if (unComFileLen / GB > 0) {
            return new DecimalFormat("#.##").format((float) unComFileLen
                    / GB)
                    + "GB";
        } else if (unComFileLen / MB > 0) {
            return new DecimalFormat("#.##").format((float) unComFileLen
                    / MB)
                    + "MB";
        } else if (unComFileLen / KB > 0) {
            return (unComFileLen / KB) + "KB";
        }
        return unComFileLen + "B";
    }


    /**
     * 获取本地视频时长
     */
    public static int getLocalVideoDuration(String path) {
        // Duration in milliseconds as reported by MediaPlayer, or 0 when the file can't be
        // prepared. The player is released after reading it.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return 0;
        }
        int duration = player.getDuration();
        player.release();
        return duration;
    }

    /**
     * 获取手机权限提示语
     */
    public static Map<String, String> getPermissionsPrompt(Context context){
        // Maps each permission to the explanation shown to the user; the two storage entries share
        // one text, as do the two contacts entries.
        Map<String, String> per = new HashMap<String, String>();
        per.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "存储权限--\n  发送或查看文件需要获取存储权限\n\n\n");
        per.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限--\n  发送或查看文件需要获取存储权限\n\n\n");
        per.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限--\n  接收发送文件相关API必须使用此权限才能保证功能成功使用\n\n\n");
        per.put(Manifest.permission.CAMERA,"相机权限--\n  通过打开相机扫描二维码完成手机链接传输文件\n\n\n");
        per.put(Manifest.permission.RECORD_AUDIO, "录音权限--\n  用于获取麦克风权限检测周围噪音大小\n\n\n");
        per.put(Manifest.permission.READ_CONTACTS, "通讯录权限--\n  用于通讯录传输功能中获取通讯录和保存通讯录内容\n\n\n");
        per.put(Manifest.permission.WRITE_CONTACTS, "通讯录权限--\n  用于通讯录传输功能中获取通讯录和保存通讯录内容\n\n\n");

        return per;
    }
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Takes seconds: under an hour it gives mm:ss, otherwise hh:mm:ss. For example, 3725 gives
        // minute 62, hence hour 1, minute 2, second 5 and "01:02:05". At 100 hours or more it
        // returns "99:59:59".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; negative and larger values are printed as they are.
        if (i >= 0 && i <= 9)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
    public static String millisecondsConvertToHMS(long millsecod){
        if(millsecod == 0){
            return "00:00:00";
        }else{
            String h = "00";
            String m = "00";
            String s = "00";
            // Milliseconds are truncated to seconds, so any value under 1000 also yields
            // "00:00:00".
            long all_second = millsecod / 1000;
            // 计算小时,以3600秒为一小时
            long hour = all_second / 3600;
            if (hour < 10) {
                h = "0" + hour;
            } else {
                h = "" + hour;
            }

            // 计算分钟
            long remaining_minute_second = all_second % 3600;// 得到除了小时外的分钟秒数
            long remaining_second = all_second % 60;// 得到除了分钟外剩下的秒数

            // Example: 3725000 ms gives 3725 s, hour 1, remaining_minute_second 125 and
            // remaining_second 5, so minute is (125 - 5) / 60 = 2 and the result is "01:02:05";
            // hours are not capped.
            long minute = (remaining_minute_second - remaining_second) / 60;
            if (minute < 10) {
                m = "0" + minute;
            } else {
                m = "" + minute;
            }

            if (remaining_second < 10) {
                s = "0" + remaining_second;
            } else {
                s = "" + remaining_second;
            }
            return h+":"+m+":"+s;
        }
    }

    public static String toUtf8(String str) {
        String result = str;
        try {
            // Encoding and decoding with the same charset gives equal text for well-formed
            // strings; if the charset is reported unsupported, the input is returned unchanged.
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
