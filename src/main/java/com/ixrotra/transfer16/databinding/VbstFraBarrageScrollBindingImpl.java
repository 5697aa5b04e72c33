/*
 * Finds the two switches and three seek bars by id and passes them with zero local fields to the
 * superclass. Swapping two arguments of the same type would still compile but would bind the wrong
 * view to a field.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class VbstFraBarrageScrollBindingImpl extends VbstFraBarrageScrollBinding {
    public VbstFraBarrageScrollBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.scroll_switch),
                root.findViewById(R.id.flash_switch),
                root.findViewById(R.id.speed_seek_bar),
                root.findViewById(R.id.frequency_seek_bar),
                root.findViewById(R.id.deep_seek_bar));
        setRootTag(root);
    }
}
