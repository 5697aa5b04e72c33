package com.ixrotra.transfer16.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// Common base of the hand-written bindings (no data-binding compiler runs here): the layouts bind
// no observables, so there is nothing to execute; listeners and texts are set at once.
abstract class Bindings extends ViewDataBinding {
    Bindings(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    // Puts l on the views with these ids (the ids the owner's click handler tests).
    void click(View.OnClickListener l, int... ids) {
        for (int id : ids) getRoot().findViewById(id).setOnClickListener(l);
    }
}
