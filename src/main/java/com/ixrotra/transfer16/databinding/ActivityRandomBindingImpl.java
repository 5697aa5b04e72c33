/*
 * Concrete random number binding. The constructor passes the seven views found by id in the root,
 * in the base constructor's order. setOnClickListener, reached directly or through setVariable
 * with BR.onClickListener, wires the back view.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class ActivityRandomBindingImpl extends ActivityRandomBinding {
    public ActivityRandomBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.et_min),
                root.findViewById(R.id.et_max),
                root.findViewById(R.id.tv_random1),
                root.findViewById(R.id.tv_random2),
                root.findViewById(R.id.tv_random3),
                root.findViewById(R.id.rg_count),
                root.findViewById(R.id.btn_generate));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only iv_back receives this listener; btnGenerate is not among the ids, so clicks on the
        // generate button are not routed through here.
        click(l, R.id.iv_back);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
