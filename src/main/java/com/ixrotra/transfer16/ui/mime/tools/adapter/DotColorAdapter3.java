/*
 * Binds a list of color ints as clickable swatches behind a leading add button: row 0 calls
 * onAddColor, and every other row fills its RoundedImageView with its color and passes that int to
 * onItemClick.
 */
package com.ixrotra.transfer16.ui.mime.tools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Color swatch list with an add button in front at position 0; the swatch at position i shows
 * mDatas.get(position - 1).
 */
public class DotColorAdapter3 extends BaseRecylerAdapter<Integer> {
    private final Context context;
    private final Consumer<Integer> onItemClick;
    private final Runnable onAddColor;

    public DotColorAdapter3(Context context, List<Integer> mDatas, int layoutId,
                            Runnable onAddColor,
                            Consumer<Integer> onItemClick) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.onAddColor = onAddColor;
        this.onItemClick = onItemClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RoundedImageView ivDotColor = holder.getView(R.id.iv_dot_color);
        if (position == 0) {
            ivDotColor.setImageResource(R.mipmap.vbst_aa_sy_tj);
            ivDotColor.setBackgroundColor(Color.TRANSPARENT);
            ivDotColor.setOnClickListener(v -> {
                if (onAddColor != null) onAddColor.run();
            });
        } else {
            // Clears any add icon a recycled view may still carry, so only the background color
            // shows.
            ivDotColor.setImageBitmap(null);
            // Shifted by one for the add button: with mDatas [red, blue] there are three rows, and
            // row 2 shows blue.
            Integer color = mDatas.get(position - 1);
            ivDotColor.setBackgroundColor(color);
            ivDotColor.setOnClickListener(v -> {
                if (onItemClick != null) {
                    try {
                        onItemClick.accept(color);
                    } catch (Throwable e) {
                        // Consumer.accept declares Throwable, so any failure from the callback is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the add button, so an empty list still shows it.
        return mDatas.size() + 1;
    }

}
