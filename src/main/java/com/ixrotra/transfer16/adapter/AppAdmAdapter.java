/*
 * Binds each AppInfo in the base adapter's list to one grid cell: the icon bitmap, label and size
 * go into fixed view ids, and a tap on the more button is passed to the listener with the cell's
 * position and its AppInfo.
 */
package com.ixrotra.transfer16.adapter;

import android.content.Context;

import com.ixrotra.transfer16.entitys.AppInfo;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.baseUi.baseAdapter.BaseClickListener;

import java.util.List;

/**
 * Grid of installed apps: icon, name and size; the more button goes to the listener.
 */
public class AppAdmAdapter extends BaseRecylerAdapter<AppInfo> {

    private final BaseClickListener listener;

    public AppAdmAdapter(Context context, List<AppInfo> datas, int layoutId, BaseClickListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        AppInfo bean = mDatas.get(position);
        holder.setImageBitmap(R.id.iv_icon, bean.getIcon());
        holder.setText(R.id.tv_name, bean.getLabel());
        holder.setText(R.id.tv_size, bean.getSize());
        // The lambda keeps the position and bean of this bind, so a tap reports the values from
        // the cell's most recent bind.
        holder.getView(R.id.iv_more).setOnClickListener(v -> listener.baseOnClick(v, position, bean));
    }
}
