/*
 * Abstract binding for the main screen, exposing the ViewPager2 and four radio buttons as final
 * fields set once by the constructor. It adds no click or variable setter, so setVariable keeps
 * the base result of false for every id.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMainBinding extends Bindings {
    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;

    protected ActivityMainBinding(Object component, View root, int localFieldCount, ViewPager2 mainPage, RadioButton rbOne, RadioButton rbTwo, RadioButton rbThree, RadioButton rbMy) {
        super(component, root, localFieldCount);
        this.mainPage = mainPage;
        this.rbOne = rbOne;
        this.rbTwo = rbTwo;
        this.rbThree = rbThree;
        this.rbMy = rbMy;
    }
}
