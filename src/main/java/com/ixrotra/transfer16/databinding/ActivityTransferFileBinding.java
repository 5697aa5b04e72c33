/*
 * Abstract binding for the transfer file screen, holding the nested title bar binding of the
 * included layout so callers can reach its setters.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

public abstract class ActivityTransferFileBinding extends Bindings {
    public final LayoutTitleBarBinding include;

    protected ActivityTransferFileBinding(Object component, View root, int localFieldCount, LayoutTitleBarBinding include) {
        super(component, root, localFieldCount);
        this.include = include;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
