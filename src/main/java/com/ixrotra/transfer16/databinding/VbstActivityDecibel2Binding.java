/*
 * Abstract binding that exposes four TextViews as public final fields and declares
 * setOnClickListener for subclasses to route clicks. The constructor forwards component, root and
 * field count to Bindings before storing the views.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class VbstActivityDecibel2Binding extends Bindings {
    public final TextView tvDecibeMax;
    public final TextView tvDecibeMin;
    public final TextView tvDecibeMiddle;
    public final TextView tvFbyStart;

    protected VbstActivityDecibel2Binding(Object component, View root, int localFieldCount, TextView tvDecibeMax, TextView tvDecibeMin, TextView tvDecibeMiddle, TextView tvFbyStart) {
        super(component, root, localFieldCount);
        this.tvDecibeMax = tvDecibeMax;
        this.tvDecibeMin = tvDecibeMin;
        this.tvDecibeMiddle = tvDecibeMiddle;
        this.tvFbyStart = tvFbyStart;
    }

    /**
     * Implementations choose which views receive the listener; the Impl also reaches this method
     * through setVariable.
     */
    public abstract void setOnClickListener(View.OnClickListener l);
}
