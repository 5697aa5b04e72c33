/*
 * Looks up its views by id on each call rather than keeping fields, putting the listener on the
 * back view and the title string into the title text.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixrotra.transfer16.BR;
import com.sqmzcu.iom.R;

public class LayoutTitleBarBindingImpl extends LayoutTitleBarBinding {
    public LayoutTitleBarBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        click(l, R.id.iv_title_back);
    }

    @Override
    public void setTitleStr(String titleStr) {
        ((TextView) getRoot().findViewById(R.id.tv_title)).setText(titleStr);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts two variable ids, BR.onClickListener and BR.titleStr, returning true for either
        // and false otherwise; a value of the wrong type fails the cast.
        if (variableId == BR.onClickListener) setOnClickListener((View.OnClickListener) value);
        else if (variableId == BR.titleStr) setTitleStr((String) value);
        else return false;
        return true;
    }
}
