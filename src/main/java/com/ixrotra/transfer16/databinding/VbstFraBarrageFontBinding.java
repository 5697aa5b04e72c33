/*
 * Abstract binding for a font panel: a list, a font cell, the font-name text and a seek bar. The
 * constructor passes component, root and field count to Bindings, then stores the four views in
 * public final fields in parameter order.
 */
package com.ixrotra.transfer16.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VbstFraBarrageFontBinding extends Bindings {
    public final RecyclerView recycler;
    public final LinearLayout cellFont;
    public final TextView tvFontName;
    public final SeekBar seekBar;

    protected VbstFraBarrageFontBinding(Object component, View root, int localFieldCount, RecyclerView recycler, LinearLayout cellFont, TextView tvFontName, SeekBar seekBar) {
        super(component, root, localFieldCount);
        this.recycler = recycler;
        this.cellFont = cellFont;
        this.tvFontName = tvFontName;
        this.seekBar = seekBar;
    }
}
