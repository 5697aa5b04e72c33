// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyPreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean("agreed", false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("agreed", agreed).apply();
    }
}
