// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.widget.dialog;

public class ConfirmDialog {

    public interface OnConfirmListener {
        void confirm();

        void cancel();
    }
}
