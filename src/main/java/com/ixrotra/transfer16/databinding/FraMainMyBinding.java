/*
 * Abstract binding for the mine tab. Five row layouts, the cache size text and a switch are
 * exposed as final fields, set once by the constructor. The subclass chooses which views receive
 * the click listener.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public abstract class FraMainMyBinding extends Bindings {
    public final LinearLayout llMineMessage;
    public final LinearLayout llMineAboutUs;
    public final LinearLayout llMineYinsi;
    public final LinearLayout llMineTiaokuan;
    public final LinearLayout llMineClear;
    public final TextView tvCache;
    /**
     * The switch does not get the shared click listener; callers reach it through this field.
     */
    public final SwitchCompat stGxh;

    protected FraMainMyBinding(Object component, View root, int localFieldCount, LinearLayout llMineMessage, LinearLayout llMineAboutUs, LinearLayout llMineYinsi, LinearLayout llMineTiaokuan, LinearLayout llMineClear, TextView tvCache, SwitchCompat stGxh) {
        super(component, root, localFieldCount);
        this.llMineMessage = llMineMessage;
        this.llMineAboutUs = llMineAboutUs;
        this.llMineYinsi = llMineYinsi;
        this.llMineTiaokuan = llMineTiaokuan;
        this.llMineClear = llMineClear;
        this.tvCache = tvCache;
        this.stGxh = stGxh;
    }

    public abstract void setOnClickListener(View.OnClickListener l);
}
