/*
 * Single-choice list of documents. Each row shows the file name, the modified date with the size,
 * and an icon chosen by file extension. selectedIndex is the one piece of selection state: tapping
 * the mark icon, setSelectedIndex and remove all keep it in line with the rows, and only the two
 * rows affected are redrawn. Edit mode switches which of the two row buttons is visible, and both
 * buttons report to the same listener.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

/**
 * 文档适配器
 */
public class WordAdapter extends BaseRecylerAdapter<ZFileBean> {

    private Context context;
    private BaseRecylerAdapter.OnButtonClickListener<ZFileBean> buttonClickListener;
    private int selectedIndex = -1;
    private boolean isEdit = false;

    /**
     * Single-choice document list. In edit mode the select mark is shown and the more button is
     * hidden; otherwise the reverse. The value from getOriginalDate() must be a decimal millisecond
     * string, or Long.parseLong throws during bind.
     */
    public WordAdapter(Context context, List<ZFileBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    /**
     * Lets the caller start the list in edit mode.
     */
    public WordAdapter(Context context, List<ZFileBean> mDatas, int layoutId, boolean isEdit) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.isEdit = isEdit;
    }

    public void changeEditState() {
        isEdit = !isEdit;
        // Rebinds every row so that both button visibilities follow the new mode.
        notifyDataSetChanged();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // 设置名称
        holder.setText(R.id.tv_name, mDatas.get(position).getFileName());
        // 设置日期和大小
        String time = TimeUtils.millis2String(
                Long.parseLong(mDatas.get(position).getOriginalDate()),
                "yyyy/MM/dd");
        // The date and the size share one text view, separated by two spaces.
        holder.setText(R.id.tv_size, time + "  " + SystemUtil.bytes2kb(mDatas.get(position).getOriginalSize()));
        // 设置选择
        holder.setImageResource(R.id.iv_select, position == selectedIndex ? R.mipmap.ic_selected : R.mipmap.ic_unchecked);
        // 获取后缀
        String suffix = FileUtils.getFileExtension(mDatas.get(position).getFileName());
        // 根据后缀显示不同的文档图标
        switch (suffix) {
            case "txt":
                holder.getImageView(R.id.iv).setImageResource(R.drawable.ic_zfile_txt);
                break;
            case "pdf":
                holder.getImageView(R.id.iv).setImageResource(R.drawable.ic_zfile_pdf);
                break;
            case "doc":
            case "docx":
                holder.getImageView(R.id.iv).setImageResource(R.drawable.ic_zfile_word);
                break;
            case "ppt":
            case "pptx":
                holder.getImageView(R.id.iv).setImageResource(R.drawable.ic_zfile_ppt);
                break;
            case "xlsx":
                holder.getImageView(R.id.iv).setImageResource(R.drawable.ic_zfile_excel);
                break;
            default:
                holder.getImageView(R.id.iv).setImageResource(R.drawable.ic_zfile_other);
        }
        // Hidden with INVISIBLE rather than GONE, so the row keeps its layout space.
        holder.getView(R.id.iv_select).setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        // 选择框的监听
        holder.getView(R.id.iv_select).setOnClickListener(view -> {
            // 选中后可以更新界面
            int oldIndex = selectedIndex;
            // Uses the position captured at bind time; remove rebinds the rows below so that this
            // value stays current.
            selectedIndex = position;
            if (oldIndex > -1) {
                notifyItemChanged(oldIndex);
            }
            notifyItemChanged(selectedIndex);
            // 通知监听器
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(view, position, mDatas.get(position));
            }
        });
        holder.getView(R.id.iv_more).setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
        // This button and the select mark report to the same listener, so the caller tells them
        // apart by the view passed in.
        holder.getView(R.id.iv_more).setOnClickListener(view -> {
            // 更多按钮点击，通知监听器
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

    public boolean isEdit() {
        return this.isEdit;
    }

    public void remove(int position) {
        // Out-of-range positions are ignored. selectedIndex follows its row, or clears with it,
        // and the rows below are rebound so their listeners get their new positions.
        if (position < 0 || position >= mDatas.size()) return;
        mDatas.remove(position);
        if (position < selectedIndex) selectedIndex--;
        else if (position == selectedIndex) selectedIndex = -1;
        notifyItemRemoved(position);
        // Worked example: removing position 2 from six rows leaves five, so rows 2 to 4, a count
        // of 3, are rebound.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    public void setSelectedIndex(int position) {
        // Choosing the current index again does nothing, and the listener is not called from here.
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
