/*
 * Finds the container and masker by id in the inflated root, hands them to the base binding and
 * tags the root; nothing else is set.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {
    public ActivityLauncherBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.container), root.findViewById(R.id.masker));
        setRootTag(root);
    }
}
