/*
 * Binds a list of file entries into rows showing name, date and size, and keeps a single selection
 * that moves when a row is tapped. A row click updates selectedIndex and refreshes the old and new
 * rows so convert redraws their check icons. It then hands the tapped entry to the optional
 * listener, and getSelectedData reads the same index back.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;


import com.blankj.utilcode.util.TimeUtils;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class ZipAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;

    public ZipAdapter(Context context, List<ZFileBean> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.context = context;
    }

    private int selectedIndex = -1;
    private BaseRecylerAdapter.OnButtonClickListener<ZFileBean> buttonClickListener;

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_name,mDatas.get(position).getFileName());
        // getOriginalDate holds epoch milliseconds as text, so it is parsed to long before
        // formatting; a non-numeric value makes Long.parseLong throw while the row is being bound.
        holder.setText(R.id.tv_size,TimeUtils.millis2String(Long.parseLong(mDatas.get(position).getOriginalDate()),"yyyy/MM/dd")
                +"  "+ SystemUtil.bytes2kb(mDatas.get(position).getOriginalSize()));
        holder.setImageResource(R.id.iv_select, position == selectedIndex ? R.mipmap.ic_selected : R.mipmap.ic_unchecked);
        holder.itemView.setOnClickListener(view -> {
            int lastSelectedIndex = selectedIndex;
            selectedIndex = position;
            // -1 means nothing was selected yet, so there is no previous row to redraw.
            if (lastSelectedIndex > -1) {
                notifyItemChanged(lastSelectedIndex);
            }
            notifyItemChanged(selectedIndex);
            if (buttonClickListener != null) {
                ZFileBean data = mDatas.get(position); // 获取要传递给按钮点击回调的数据
                buttonClickListener.onButtonClick(view, position, data);
            }
        });
    }
    public ZFileBean getSelectedData() {

        // Also guards against an index left over after the list shrank; returns null when no valid
        // row is selected.
        if (selectedIndex > -1 && selectedIndex < getItemCount()) {
            return mDatas.get(selectedIndex);
        } else {
            return null;
        }

    }
    public void setButtonClickListener(BaseRecylerAdapter.OnButtonClickListener<ZFileBean> listener) {
        buttonClickListener = listener;
    }
}
