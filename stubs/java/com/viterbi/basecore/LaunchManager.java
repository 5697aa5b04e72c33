// Stand-in for the maker's ad / launch SDK (com.viterbi.basecore): no ads, callbacks run at once.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class LaunchManager {
    private static final LaunchManager INSTANCE = new LaunchManager();

    public interface InitCallback {
        void onComplete();
    }

    public interface ShowCallback {
        void onFinish();
    }

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String channel, InitCallback callback) {
        callback.onComplete();
    }

    public void show(Activity activity, ViewGroup container, ShowCallback callback) {
        callback.onFinish();
    }

    public boolean isShowing() {
        return false;
    }
}
