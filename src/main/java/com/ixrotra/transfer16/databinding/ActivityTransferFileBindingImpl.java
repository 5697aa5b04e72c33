/*
 * Builds a title bar binding on the included view and forwards the click listener to it, so the
 * title bar's back view receives the listener.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class ActivityTransferFileBindingImpl extends ActivityTransferFileBinding {
    public ActivityTransferFileBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, new LayoutTitleBarBindingImpl(component, root.findViewById(R.id.include)));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only the listener is forwarded. A BR.titleStr id given to this binding's setVariable
        // returns false, so callers set the title on include.
        include.setOnClickListener(l);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
