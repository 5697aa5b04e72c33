/*
 * Looks up six views by id under the root and passes them by position, with zero local fields, to
 * the superclass constructor. The argument order therefore decides which field gets which view.
 * setRootTag(root) runs only after the fields are set.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class VbstActivityBarrageBindingImpl extends VbstActivityBarrageBinding {
    public VbstActivityBarrageBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.marquee_view),
                root.findViewById(R.id.blur_view),
                root.findViewById(R.id.container),
                root.findViewById(R.id.view_pager),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.edit_text));
        setRootTag(root);
    }
}
