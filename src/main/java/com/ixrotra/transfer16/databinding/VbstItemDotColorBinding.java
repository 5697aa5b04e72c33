/*
 * Binding base with no view fields; it only forwards its three constructor arguments to Bindings.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

public abstract class VbstItemDotColorBinding extends Bindings {
    protected VbstItemDotColorBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
