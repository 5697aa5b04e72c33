/*
 * Abstract binding for the first main tab, exposing two text views and a frame container as final
 * fields; the subclass attaches the click listener to views that have no field here.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class FraMainOneBinding extends Bindings {
    public final TextView tvSjxh;
    public final TextView tvSjxt;
    public final FrameLayout container5;

    protected FraMainOneBinding(Object component, View root, int localFieldCount, TextView tvSjxh, TextView tvSjxt, FrameLayout container5) {
        super(component, root, localFieldCount);
        this.tvSjxh = tvSjxh;
        this.tvSjxt = tvSjxt;
        this.container5 = container5;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
