/*
 * Finds the four text views by id, then routes clicks. setVariable accepts only the
 * onClickListener variable and forwards its value to setOnClickListener, which hands the listener
 * to click together with three view ids.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class VbstActivityDecibel2BindingImpl extends VbstActivityDecibel2Binding {
    public VbstActivityDecibel2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.tv_decibe_max),
                root.findViewById(R.id.tv_decibe_min),
                root.findViewById(R.id.tv_decibe_middle),
                root.findViewById(R.id.tv_fby_start));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // tv_fby_start is both a stored field and a click target; iv_back and iv_title_right are
        // click targets only.
        click(l, R.id.iv_back, R.id.iv_title_right, R.id.tv_fby_start);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, so the caller knows the variable was not set here; a value
        // that is not a View.OnClickListener would throw ClassCastException on the cast.
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
