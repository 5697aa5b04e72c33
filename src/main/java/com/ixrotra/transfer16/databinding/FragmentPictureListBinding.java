/*
 * Abstract binding for the picture selection list, exposing the RecyclerView and the title and
 * size text views as final fields set once by the constructor; the subclass wires the send button,
 * which has no field.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPictureListBinding extends Bindings {
    public final RecyclerView rv;
    public final TextView tvSelectTitle;
    public final TextView tvSelectSize;

    protected FragmentPictureListBinding(Object component, View root, int localFieldCount, RecyclerView rv, TextView tvSelectTitle, TextView tvSelectSize) {
        super(component, root, localFieldCount);
        this.rv = rv;
        this.tvSelectTitle = tvSelectTitle;
        this.tvSelectSize = tvSelectSize;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
