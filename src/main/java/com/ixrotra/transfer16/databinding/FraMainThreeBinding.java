/*
 * Abstract binding for the third main tab, holding its frame container as the one view field and
 * leaving click wiring to the subclass.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FraMainThreeBinding extends Bindings {
    public final FrameLayout container;

    protected FraMainThreeBinding(Object component, View root, int localFieldCount, FrameLayout container) {
        super(component, root, localFieldCount);
        this.container = container;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
