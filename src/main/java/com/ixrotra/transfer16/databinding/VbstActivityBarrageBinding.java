/*
 * Abstract binding for the barrage screen. It exposes a marquee view, a blur view, a frame
 * container, a ViewPager2 with its TabLayout, and a text input as final fields, set once by the
 * constructor. It declares no click or variable setter, so setVariable keeps the base default of
 * returning false for every id.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;
import eightbitlab.com.blurview.BlurView;

import com.google.android.material.tabs.TabLayout;
import com.ixrotra.transfer16.widget.view.MarqueeView;

public abstract class VbstActivityBarrageBinding extends Bindings {
    public final MarqueeView marqueeView;
    public final BlurView blurView;
    public final FrameLayout container;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final EditText editText;

    protected VbstActivityBarrageBinding(Object component, View root, int localFieldCount, MarqueeView marqueeView, BlurView blurView, FrameLayout container, ViewPager2 viewPager, TabLayout tabLayout, EditText editText) {
        super(component, root, localFieldCount);
        this.marqueeView = marqueeView;
        this.blurView = blurView;
        this.container = container;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.editText = editText;
    }
}
