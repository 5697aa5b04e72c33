/*
 * Abstract binding for the timer layout; it keeps no view fields and wires no clicks.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

public abstract class ActivityTimerBinding extends Bindings {
    protected ActivityTimerBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
