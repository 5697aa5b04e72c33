// Stand-in for the maker's ad / launch SDK (com.viterbi.basecore): no ads, callbacks run at once.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface ActionCallback {
        void onAction();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("core", Context.MODE_PRIVATE);
    }

    /** Personalised recommendations: on unless switched off. */
    public boolean isPersonalizedOn(Context context) {
        return prefs(context).getBoolean("personalized", true);
    }

    public void setPersonalizedOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("personalized", on).apply();
    }

    public void performAction(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    public void initMain(Activity activity) {
    }

    public void onPageResume(Activity activity, PageType type) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void showInLayout(Activity activity, ViewGroup container) {
    }

    public void attach(Activity activity) {
    }
}
