/*
 * Builds a white, focusable drop-down from a label/key table, with one text row per entry, sized
 * to wrap its rows. Tapping a row passes that row's key to the listener given by the latest
 * showPopup call, then dismisses the popup.
 */
package com.ixrotra.transfer16.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrotra.transfer16.utils.DimenUtil;
import com.viterbi.common.popup.base.BasePopup;

/**
 * Drop-down menu of an app item: export ("export") or share ("share").
 */
public class AppEditPopup extends BasePopup {

    private OnSelectListener listener;

    public AppEditPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = DimenUtil.dp2px(context, 12);
        // Each row displays row[0] and reports row[1]; padding is 12 dp top and bottom and 24 dp
        // left and right.
        for (String[] row : new String[][]{{"导出", "export"}, {"分享", "share"}}) {
            TextView tv = new TextView(context);
            tv.setText(row[0]);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(15);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setOnClickListener(v -> {
                listener.onSelect(row[1]);
                dismiss();
            });
            content.addView(tv);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void showPopup(View anchor, OnSelectListener listener) {
        // The listener is stored before the popup shows, so a tap reaches the listener passed for
        // the current show.
        this.listener = listener;
        showAsDropDown(anchor);
    }
}
