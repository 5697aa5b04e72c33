/*
 * Abstract binding for the second main tab, exposing a RecyclerView and a frame container as final
 * fields set once by the constructor, with click wiring left to the subclass.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FraMainTwoBinding extends Bindings {
    public final RecyclerView recycler;
    public final FrameLayout container;

    protected FraMainTwoBinding(Object component, View root, int localFieldCount, RecyclerView recycler, FrameLayout container) {
        super(component, root, localFieldCount);
        this.recycler = recycler;
        this.container = container;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
