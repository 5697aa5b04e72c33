/*
 * Finds the recycler by id under the root, passes it with zero local fields to the superclass,
 * then calls setRootTag.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class VbstFraBarrageBgBindingImpl extends VbstFraBarrageBgBinding {
    public VbstFraBarrageBgBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.recycler));
        setRootTag(root);
    }
}
