/*
 * Abstract binding for a scroll panel: two SwitchCompat toggles and three seek bars, kept as
 * public final fields. The constructor passes component, root and field count to Bindings, then
 * stores the views in parameter order, switches first.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

public abstract class VbstFraBarrageScrollBinding extends Bindings {
    public final SwitchCompat scrollSwitch;
    public final SwitchCompat flashSwitch;
    public final SeekBar speedSeekBar;
    public final SeekBar frequencySeekBar;
    public final SeekBar deepSeekBar;

    protected VbstFraBarrageScrollBinding(Object component, View root, int localFieldCount, SwitchCompat scrollSwitch, SwitchCompat flashSwitch, SeekBar speedSeekBar, SeekBar frequencySeekBar, SeekBar deepSeekBar) {
        super(component, root, localFieldCount);
        this.scrollSwitch = scrollSwitch;
        this.flashSwitch = flashSwitch;
        this.speedSeekBar = speedSeekBar;
        this.frequencySeekBar = frequencySeekBar;
        this.deepSeekBar = deepSeekBar;
    }
}
