/*
 * Finds the back image, the title text and the right-hand text by id, passes them with zero local
 * fields to the superclass, then calls setRootTag on the root.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class VbstTopNavBarBindingImpl extends VbstTopNavBarBinding {
    public VbstTopNavBarBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_right));
        setRootTag(root);
    }
}
