/*
 * Lists audio files by name and size in KB and keeps at most one chosen, starting from -1. Only a
 * tap on the check icon changes the choice; that tap redraws the old and new rows and reports to
 * the listener. A tap anywhere else on the row opens the file through ZFileUtil instead. The
 * chosen file is read back with getSelectedData.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;
import android.view.View;


import com.kathline.library.content.ZFileBean;
import com.kathline.library.util.ZFileUtil;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class AudioAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;
    private OnButtonClickListener<ZFileBean> buttonClickListener;

    private int selectedIndex = -1;

    public AudioAdapter(Context context, List<ZFileBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, mDatas.get(position).getFileName());
        holder.setText(R.id.tv_size, SystemUtil.bytes2kb(mDatas.get(position).getOriginalSize()));
        // Derived from selectedIndex on every bind, so a recycled row shows only the current
        // choice.
        holder.setImageResource(R.id.iv_select, position == selectedIndex ? R.mipmap.ic_selected : R.mipmap.ic_unchecked);
        holder.getView(R.id.iv_select).setOnClickListener(v -> {
            // Keeps the old index so its check can be cleared; -1 means nothing to clear.
            int index = selectedIndex;
            selectedIndex = position;
            if (index > -1) notifyItemChanged(index);
            notifyItemChanged(selectedIndex);
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // Opening the file leaves the choice unchanged and does not call the listener.
            ZFileUtil.openFile(mDatas.get(position).getFilePath(), v);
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
}
