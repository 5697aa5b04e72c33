/*
 * Abstract binding for the title bar layout: a back ImageView and two TextViews, stored as public
 * final fields after Bindings receives component, root and field count. TopNavBar reads ivBack and
 * tvRight from it.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class VbstTopNavBarBinding extends Bindings {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvRight;

    protected VbstTopNavBarBinding(Object component, View root, int localFieldCount, ImageView ivBack, TextView tvTitle, TextView tvRight) {
        super(component, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvRight = tvRight;
    }
}
