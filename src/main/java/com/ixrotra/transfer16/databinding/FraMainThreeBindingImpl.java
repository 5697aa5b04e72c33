/*
 * Passes the container found by id to the base constructor. setOnClickListener, directly or
 * through setVariable with BR.onClickListener, sets one listener on four views that have no field;
 * other variable ids return false.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class FraMainThreeBindingImpl extends FraMainThreeBinding {
    public FraMainThreeBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.container));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        click(l, R.id.iv_jsq, R.id.iv_fby, R.id.iv_sjs, R.id.iv_dm);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
