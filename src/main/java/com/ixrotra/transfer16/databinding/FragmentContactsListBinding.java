/*
 * Abstract binding for the contacts selection list, exposing the RecyclerView and the size text as
 * final fields; it has no title text, and the subclass wires the send button.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentContactsListBinding extends Bindings {
    public final RecyclerView rv;
    public final TextView tvSelectSize;

    protected FragmentContactsListBinding(Object component, View root, int localFieldCount, RecyclerView rv, TextView tvSelectSize) {
        super(component, root, localFieldCount);
        this.rv = rv;
        this.tvSelectSize = tvSelectSize;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
