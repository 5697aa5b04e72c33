/*
 * Lists fonts with each name drawn in its own typeface, and a radio button and card color marking
 * a single selected entry. curSelectedIndex holds the choice. setSelected, called from outside or
 * from a user tap in convert, moves the choice and refreshes only the old and new rows, using
 * preSelectedIndex to find the old one.
 */
package com.ixrotra.transfer16.ui.mime.tools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.entitys.FontFile;
import com.ixrotra.transfer16.utils.FontCache;

import java.util.List;

public class FontAssetsAdapter extends BaseRecylerAdapter<FontFile> {
    /**
     * Row last refreshed as selected, so the next change knows which row to un-highlight; -1 means
     * none.
     */
    private int preSelectedIndex = -1;
    private int curSelectedIndex = -1;

    private final Context context;

    public FontAssetsAdapter(Context context, List<FontFile> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    public FontFile getSelected() {
        return curSelectedIndex >= 0 ? mDatas.get(curSelectedIndex) : null;
    }

    /**
     * Matched by equals through indexOf; a file not in the list sets curSelectedIndex to -1, so
     * getSelected returns null, and returns before refreshing any row.
     */
    public void setSelected(FontFile fontFile) {
        curSelectedIndex = mDatas.indexOf(fontFile);
        if (curSelectedIndex < 0) return;
        // Re-selecting the current row refreshes nothing.
        if (preSelectedIndex == curSelectedIndex) {
            return;
        }
        if (preSelectedIndex >= 0) notifyItemChanged(preSelectedIndex);
        notifyItemChanged(curSelectedIndex);
        preSelectedIndex = curSelectedIndex;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, int p) {
        FontFile bean = mDatas.get(p);
        TextView tvFontName = holder.getView(R.id.tv_font_name);
        // Each name is previewed in bold using the typeface loaded from that font's own file path.
        Typeface typeface = FontCache.getTypeface(bean.getFilePath(), context, Typeface.BOLD);
        tvFontName.setTypeface(typeface);
        tvFontName.setText(bean.getLabel());

        boolean isSelected = p == curSelectedIndex;
        RadioButton radioButton = holder.getView(R.id.radio_button);
        radioButton.setChecked(isSelected);
        // The isPressed guard accepts only user taps, so setChecked calls during binding, even on
        // a recycled row that still holds an earlier listener, don't change the selection.
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setSelected(bean);
                }

            }
        });
        MaterialCardView holderView = (MaterialCardView) holder.getHolderView();
        // Card color follows the radio state, which at this point always equals isSelected.
        holderView.setCardBackgroundColor(context.getColor(radioButton.isChecked() ? R.color.colorPinkfc5 : R.color.colorBlack333));
    }


}
