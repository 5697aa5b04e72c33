/*
 * Finds the title bar and the list by id under the root, passes them with zero local fields to the
 * superclass, then calls setRootTag(root).
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class VbstActivityChooseFontBindingImpl extends VbstActivityChooseFontBinding {
    public VbstActivityChooseFontBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.top_nav_bar), root.findViewById(R.id.recycler));
        setRootTag(root);
    }
}
