/*
 * Converts dp to pixels by delegating to the utilcode SizeUtils.dp2px.
 */
package com.ixrotra.transfer16.utils;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;

public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return SizeUtils.dp2px(dp);
    }
}
