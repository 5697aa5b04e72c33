/*
 * Concrete countdown clock binding. The constructor looks up each view by id in the inflated root
 * and passes them to the base. The listener, set directly or through setVariable with
 * BR.onClickListener, goes onto four clickable views.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class ActivityCountDownClockBindingImpl extends ActivityCountDownClockBinding {
    public ActivityCountDownClockBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.count),
                root.findViewById(R.id.ic_pause),
                root.findViewById(R.id.tv_hour),
                root.findViewById(R.id.tv_minute),
                root.findViewById(R.id.tv_second));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // One listener serves all four views, and three of them have no field here, so the handler
        // has to tell the clicks apart by view id.
        click(l, R.id.ic_pause, R.id.ic_over, R.id.iv_back, R.id.iv_right);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
