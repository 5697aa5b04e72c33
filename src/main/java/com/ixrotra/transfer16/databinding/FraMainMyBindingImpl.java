/*
 * Concrete mine tab binding. The constructor passes the seven views found by id in the root, in
 * the base constructor's order. The click listener, set directly or through setVariable with
 * BR.onClickListener, goes onto the five row layouts.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class FraMainMyBindingImpl extends FraMainMyBinding {
    public FraMainMyBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                root.findViewById(R.id.ll_mine_message),
                root.findViewById(R.id.ll_mine_about_us),
                root.findViewById(R.id.ll_mine_yinsi),
                root.findViewById(R.id.ll_mine_tiaokuan),
                root.findViewById(R.id.ll_mine_clear),
                root.findViewById(R.id.tv_cache),
                root.findViewById(R.id.st_gxh));
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // These ids match the five LinearLayout fields, so a handler can compare the clicked
        // view's id against them. The order of the ids has no effect.
        click(l,
                R.id.ll_mine_message,
                R.id.ll_mine_about_us,
                R.id.ll_mine_clear,
                R.id.ll_mine_yinsi,
                R.id.ll_mine_tiaokuan);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.onClickListener) return false;
        setOnClickListener((View.OnClickListener) value);
        return true;
    }
}
