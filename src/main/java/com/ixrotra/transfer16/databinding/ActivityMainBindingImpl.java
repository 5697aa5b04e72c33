/*
 * Looks up the page holder and the four radio buttons by id in the inflated root, in the order the
 * base constructor declares them, then tags the root; no listener is set here.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sqmzcu.iom.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.main_page),
                root.findViewById(R.id.rb_one),
                root.findViewById(R.id.rb_two),
                root.findViewById(R.id.rb_three),
                root.findViewById(R.id.rb_my));
        setRootTag(root);
    }
}
