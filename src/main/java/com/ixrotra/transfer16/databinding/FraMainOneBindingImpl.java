/*
 * Looks up the two text views and the container by id for the base constructor. On
 * setOnClickListener, also reached through setVariable, it attaches one listener to six views.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class FraMainOneBindingImpl extends FraMainOneBinding {
    public FraMainOneBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.tv_sjxh),
                root.findViewById(R.id.tv_sjxt),
                root.findViewById(R.id.container5));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The six views are looked up in the root on each call and share one listener, so the
        // handler must switch on the view id.
        click(l, R.id.iv_js, R.id.iv_tp, R.id.iv_sp, R.id.iv_yp, R.id.iv_lxr, R.id.iv_yy);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
