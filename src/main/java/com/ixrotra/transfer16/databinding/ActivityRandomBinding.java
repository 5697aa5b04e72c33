/*
 * Abstract binding for the random number screen. It exposes the minimum and maximum inputs, three
 * result text views, the count radio group and the generate button as final fields, set once by
 * the constructor.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class ActivityRandomBinding extends Bindings {
    public final EditText etMin;
    public final EditText etMax;
    public final TextView tvRandom1;
    public final TextView tvRandom2;
    public final TextView tvRandom3;
    public final RadioGroup rgCount;
    public final Button btnGenerate;

    protected ActivityRandomBinding(Object component, View root, int localFieldCount, EditText etMin, EditText etMax, TextView tvRandom1, TextView tvRandom2, TextView tvRandom3, RadioGroup rgCount, Button btnGenerate) {
        super(component, root, localFieldCount);
        this.etMin = etMin;
        this.etMax = etMax;
        this.tvRandom1 = tvRandom1;
        this.tvRandom2 = tvRandom2;
        this.tvRandom3 = tvRandom3;
        this.rgCount = rgCount;
        this.btnGenerate = btnGenerate;
    }

    /**
     * Implemented by the subclass, which chooses which view ids receive the listener.
     */
    public abstract void setOnClickListener(View.OnClickListener l);
}
