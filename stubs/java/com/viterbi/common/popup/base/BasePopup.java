// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.popup.base;

import android.content.Context;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {

    public BasePopup(Context context) {
        super(context);
    }

    public interface OnSelectListener {
        void onSelect(Object bean);
    }
}
