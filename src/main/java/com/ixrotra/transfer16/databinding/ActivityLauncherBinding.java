/*
 * Abstract binding for the launcher layout, exposing its container frame and masker view as final
 * fields set once by the constructor; it wires no clicks.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ActivityLauncherBinding extends Bindings {
    public final FrameLayout container;
    public final View masker;

    protected ActivityLauncherBinding(Object component, View root, int localFieldCount, FrameLayout container, View masker) {
        super(component, root, localFieldCount);
        this.container = container;
        this.masker = masker;
    }
}
