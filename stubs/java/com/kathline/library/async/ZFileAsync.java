// Stand-in for the FilePicker library (com.kathline.library): a storage scan that calls back with the files found.
package com.kathline.library.async;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public interface ZFileAsync {

    interface CallBack {
        void invoke(List<ZFileBean> list);
    }

    // extensions without the dot, e.g. {"png", "jpg"}
    void start(String[] filterArray);
}
