/*
 * Finds the list, font cell, font-name text and seek bar by id. It passes them in that order, with
 * zero local fields, to the superclass, then calls setRootTag.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class VbstFraBarrageFontBindingImpl extends VbstFraBarrageFontBinding {
    public VbstFraBarrageFontBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.cell_font),
                root.findViewById(R.id.tv_font_name),
                root.findViewById(R.id.seek_bar));
        setRootTag(root);
    }
}
