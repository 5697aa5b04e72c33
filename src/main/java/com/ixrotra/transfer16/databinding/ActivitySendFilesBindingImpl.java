/*
 * Finds the pager and tab layout by id in the root for the base constructor. setOnClickListener,
 * also reached by setVariable with BR.onClickListener, puts the listener on the back view only,
 * and any other variable id returns false.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class ActivitySendFilesBindingImpl extends ActivitySendFilesBinding {
    public ActivitySendFilesBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.viewpager), root.findViewById(R.id.tab_layout));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        click(l, R.id.iv_back);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
