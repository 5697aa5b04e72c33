/*
 * Abstract binding for the countdown clock screen. It holds the countdown circle, the pause button
 * and the hour, minute and second text views as public final fields, set once by the constructor.
 * Click wiring is left to the subclass through setOnClickListener.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.TextView;

import com.ixrotra.transfer16.ui.mime.tools.timer.CountdownCircleView;

public abstract class ActivityCountDownClockBinding extends Bindings {
    public final CountdownCircleView count;
    public final TextView icPause;
    public final TextView tvHour;
    public final TextView tvMinute;
    public final TextView tvSecond;

    protected ActivityCountDownClockBinding(Object component, View root, int localFieldCount, CountdownCircleView count, TextView icPause, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        super(component, root, localFieldCount);
        this.count = count;
        this.icPause = icPause;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
