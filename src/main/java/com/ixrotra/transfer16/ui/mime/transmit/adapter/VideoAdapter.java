/*
 * Single-choice list of video files. Each row loads a thumbnail from the file path with Glide,
 * shows the name and size, and marks the row whose index equals selectedIndex. A tap on the mark
 * icon moves the selection and reports it, and setSelectedIndex moves it from code.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class VideoAdapter extends BaseRecylerAdapter<ZFileBean> {

    private Context context;
    private BaseRecylerAdapter.OnButtonClickListener<ZFileBean> buttonClickListener;
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;

    public VideoAdapter(Context context, List<ZFileBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Glide.with(context).asBitmap().load(mDatas.get(position).getFilePath()).into(holder.getImageView(R.id.iv));
        holder.setText(R.id.tv_name, mDatas.get(position).getFileName());
        holder.setText(R.id.tv_size, SystemUtil.bytes2kb(mDatas.get(position).getOriginalSize()));
        holder.setImageResource(R.id.iv_select, position == selectedIndex ? R.mipmap.ic_selected : R.mipmap.ic_unchecked);
        holder.getView(R.id.iv_select).setOnClickListener(view -> {
            int oldIndex = selectedIndex;
            // Uses the position captured when the row was bound.
            selectedIndex = position;
            if (oldIndex > -1) {
                // Only the old row and the new row are redrawn; with no earlier selection, only
                // the new row is.
                notifyItemChanged(oldIndex);
            }
            notifyItemChanged(selectedIndex);
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(view, position, mDatas.get(position));
            }
        });
    }

    public void setButtonClickListener(BaseRecylerAdapter.OnButtonClickListener<ZFileBean> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public ZFileBean getSelectedData() {
        // Any index outside the current data, including -1, gives null.
        if (selectedIndex > -1 && selectedIndex < getItemCount()) {
            return mDatas.get(selectedIndex);
        }
        return null;
    }

    public void setSelectedIndex(int position) {
        // Choosing the current index again does nothing, and setSelectedIndex never calls the
        // listener.
        if (position != selectedIndex) {
            int oldIndex = selectedIndex;
            selectedIndex = position;
            if (oldIndex > -1) {
                notifyItemChanged(oldIndex);
            }
            notifyItemChanged(selectedIndex);
        }
    }
}
