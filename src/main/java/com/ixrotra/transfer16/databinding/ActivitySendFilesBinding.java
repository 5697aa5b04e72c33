/*
 * Abstract binding for the send files screen, exposing a ViewPager2 and a TabLayout as final
 * fields set once by the constructor and leaving click wiring to the subclass.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySendFilesBinding extends Bindings {
    public final ViewPager2 viewpager;
    public final TabLayout tabLayout;

    protected ActivitySendFilesBinding(Object component, View root, int localFieldCount, ViewPager2 viewpager, TabLayout tabLayout) {
        super(component, root, localFieldCount);
        this.viewpager = viewpager;
        this.tabLayout = tabLayout;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
