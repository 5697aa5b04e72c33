/*
 * Binds each app's icon, label, package name and size into a row and keeps at most one row chosen.
 * A tap anywhere on a row moves the choice and redraws the old and new rows through
 * notifyItemChanged. It then reports the tap to the listener with the row's check image, position
 * and app. Callers read the choice back with getSelectedData or replace it with setSelectedIndex.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;
import android.view.View;

import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.entitys.AppInfo;

import java.util.List;

/**
 * Single-choice list of apps. selectedIndex holds the chosen row, or -1 while nothing is chosen.
 */
public class AppAdm2Adapter extends BaseRecylerAdapter<AppInfo> {
    private OnButtonClickListener<AppInfo> buttonClickListener;
    private int selectedIndex = -1;

    public AppAdm2Adapter(Context context, List<AppInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setImageBitmap(R.id.iv_icon, mDatas.get(position).icon);
        holder.setText(R.id.tv_name, mDatas.get(position).label);
        holder.setText(R.id.tv_count, "包名 : " + mDatas.get(position).package_name);
        holder.setText(R.id.tv_size, mDatas.get(position).getSize());
        // The mark is set from selectedIndex on every bind, so a recycled row never keeps an old
        // check.
        if (selectedIndex == position) {
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_selected);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_unchecked);
        }
        holder.itemView.setOnClickListener(v -> {
            // The old index is saved before it is overwritten so its row can be redrawn without
            // the check. On the first tap it is -1 and only the new row redraws; for example, with
            // row 2 chosen, tapping row 5 redraws rows 2 and 5.
            int index = selectedIndex;
            selectedIndex = position;
            if (index > -1) notifyItemChanged(index);
            notifyItemChanged(selectedIndex);
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(holder.getView(R.id.iv_select), position, mDatas.get(position));
            }
        });
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The whole list is redrawn because the previous row is not remembered here. No range
        // check is made, so a value past the end leaves no row checked and makes getSelectedData
        // return null.
        notifyDataSetChanged();
    }

    public AppInfo getSelectedData() {
        // Returns null while nothing is chosen or when the list has shrunk below the stored index.
        if((selectedIndex>-1)&&(selectedIndex<getItemCount())){
            return mDatas.get(selectedIndex);
        }
        return null;
    }
    public void setButtonClickListener(OnButtonClickListener<AppInfo> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
