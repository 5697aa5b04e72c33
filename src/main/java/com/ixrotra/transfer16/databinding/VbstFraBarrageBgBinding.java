/*
 * Abstract binding holding one RecyclerView in a public final field, set after component, root and
 * field count go to Bindings.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VbstFraBarrageBgBinding extends Bindings {
    public final RecyclerView recycler;

    protected VbstFraBarrageBgBinding(Object component, View root, int localFieldCount, RecyclerView recycler) {
        super(component, root, localFieldCount);
        this.recycler = recycler;
    }
}
