// Stand-in for the FilePicker library (com.kathline.library): walks external storage on a worker thread, answers on the main thread.
package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZFileAsyncImpl implements ZFileAsync {

    private final CallBack callBack;

    public ZFileAsyncImpl(Context context, CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void start(String[] filterArray) {
        new Thread(() -> {
            List<ZFileBean> list = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), filterArray, list);
            new Handler(Looper.getMainLooper()).post(() -> callBack.invoke(list));
        }).start();
    }

    private void walk(File dir, String[] filterArray, List<ZFileBean> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) {
                    walk(f, filterArray, list);
                }
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String ext : filterArray) {
                if (name.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                    ZFileBean bean = new ZFileBean();
                    bean.setFileName(f.getName());
                    bean.setFilePath(f.getPath());
                    bean.setOriginalDate(String.valueOf(f.lastModified()));
                    bean.setOriginalSize(f.length());
                    list.add(bean);
                    break;
                }
            }
        }
    }
}
