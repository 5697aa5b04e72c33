/*
 * Hands the list and the two text views found by id in the root to the base constructor. The
 * listener, given directly or through setVariable with BR.onClickListener, goes on the send button
 * only; other variable ids return false.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class FragmentAudioListBindingImpl extends FragmentAudioListBinding {
    public FragmentAudioListBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.rv),
                root.findViewById(R.id.tv_select_title),
                root.findViewById(R.id.tv_select_size));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        click(l, R.id.btn_send);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
