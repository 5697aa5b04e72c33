/*
 * Abstract binding for a screen with a TopNavBar and a RecyclerView. A subclass finds both views
 * and passes them in. The constructor hands component, root and field count to Bindings, then
 * stores the two views in public final fields.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.transfer16.widget.view.TopNavBar;

public abstract class VbstActivityChooseFontBinding extends Bindings {
    public final TopNavBar topNavBar;
    public final RecyclerView recycler;

    protected VbstActivityChooseFontBinding(Object component, View root, int localFieldCount, TopNavBar topNavBar, RecyclerView recycler) {
        super(component, root, localFieldCount);
        this.topNavBar = topNavBar;
        this.recycler = recycler;
    }
}
