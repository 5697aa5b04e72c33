/*
 * Builds that binding with zero local fields and no looked-up views, then calls setRootTag on the
 * given root.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VbstItemDotColorBindingImpl extends VbstItemDotColorBinding {
    public VbstItemDotColorBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }
}
