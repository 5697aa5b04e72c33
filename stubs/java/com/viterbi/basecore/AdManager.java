// Stand-in for the maker's ad / launch SDK (com.viterbi.basecore): no ads, callbacks run at once.
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface OnAdFinishListener {
        void onAdFinish();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showRewardAd(Activity activity, OnAdFinishListener listener) {
        listener.onAdFinish();
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void showSceneAd(Activity activity, AdScene scene) {
    }

    public void showInterstitialAd(Activity activity) {
    }
}
