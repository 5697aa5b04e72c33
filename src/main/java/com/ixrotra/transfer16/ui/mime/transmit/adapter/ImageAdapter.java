/*
 * Shows image files as thumbnails that Glide loads from their paths, with name and KB size, and
 * keeps at most one chosen. The choice is shown twice: the check icon swaps its image and a
 * separate iv_selected overlay becomes visible. From the row, only a tap on the check icon changes
 * the choice. setSelectedIndex lets other code move the choice, redrawing only the two rows
 * involved.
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

public class ImageAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;
    private OnButtonClickListener<ZFileBean> buttonClickListener;

    private int selectedIndex = -1;

    public ImageAdapter(Context context, List<ZFileBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Loaded as a Bitmap, so the thumbnail is a still image.
        Glide.with(context).asBitmap().load(mDatas.get(position).getFilePath())
                .into(holder.getImageView(R.id.iv));
        holder.setText(R.id.tv_name, mDatas.get(position).getFileName());
        holder.setText(R.id.tv_size, SystemUtil.bytes2kb(mDatas.get(position).getOriginalSize()));
        holder.setImageResource(R.id.iv_select, position == selectedIndex ? R.mipmap.ic_selected : R.mipmap.ic_unchecked);
        // INVISIBLE keeps the overlay's layout space, so rows do not shift when the choice moves.
        holder.getView(R.id.iv_selected).setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.iv_select).setOnClickListener(v -> {
            int index = selectedIndex;
            selectedIndex = position;
            if (index > -1) notifyItemChanged(index);
            notifyItemChanged(selectedIndex);
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });
    }
    public ZFileBean getSelectedData() {
        // Null while nothing is chosen or when the index is past the end of the list.
        if((selectedIndex>-1)&&(selectedIndex<getItemCount())){
            return mDatas.get(selectedIndex);
        }
        return null;
    }
    public void setButtonClickListener(OnButtonClickListener<ZFileBean> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Setting the current index again does nothing. For example, moving the choice from 1 to 4
        // redraws only rows 1 and 4.
        if(selectedIndex!=this.selectedIndex){
            int index = this.selectedIndex;
            this.selectedIndex = selectedIndex;
            if (index > -1) notifyItemChanged(index);
            notifyItemChanged(this.selectedIndex);
        }
    }
}
