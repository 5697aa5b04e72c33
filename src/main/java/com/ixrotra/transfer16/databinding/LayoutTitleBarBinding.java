/*
 * Abstract binding for the shared title bar, with setters for its back button listener and title
 * text but no view fields.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

public abstract class LayoutTitleBarBinding extends Bindings {
    protected LayoutTitleBarBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setOnClickListener(View.OnClickListener l);

    public abstract void setTitleStr(String titleStr);
}
