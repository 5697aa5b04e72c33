/*
 * Passes the RecyclerView and container found by id to the base constructor; its
 * setOnClickListener sets nothing.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class FraMainTwoBindingImpl extends FraMainTwoBinding {
    public FraMainTwoBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.recycler), root.findViewById(R.id.container));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // the owner's click handler tests no id of this layout
    }

    /**
     * BR.onClickListener is still accepted and returns true, so callers see the variable as
     * handled even though no view gets the listener.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
