/*
 * Shows each contact's name and phone number, reusing the file-name and file-size text views of
 * its layout. One contact can be chosen by tapping anywhere on the row. The tap moves
 * selectedIndex, redraws the old and new rows, and hands the listener the row's check image,
 * position and contact.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;

import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.ui.mime.transmit.contact.PhoneNameInfo2;

import java.util.List;

public class ContactsAdapter extends BaseRecylerAdapter<PhoneNameInfo2> {
    private Context context;
    private OnButtonClickListener<PhoneNameInfo2> buttonClickListener;

    private int selectedIndex = -1;

    public ContactsAdapter(Context context, List<PhoneNameInfo2> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_file_name, mDatas.get(position).getName());
        holder.setText(R.id.tv_file_size, mDatas.get(position).getPhoneNumber());
        // Recomputed on every bind so recycled rows never keep a stale check.
        holder.setImageResource(R.id.iv_select, position == selectedIndex ? R.mipmap.ic_selected : R.mipmap.ic_unchecked);
        holder.itemView.setOnClickListener(v -> {
            int index = selectedIndex;
            selectedIndex = position;
            // Skipped on the first choice, when the old index is -1.
            if (index > -1) notifyItemChanged(index);
            notifyItemChanged(selectedIndex);
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(holder.getView(R.id.iv_select), position, mDatas.get(position));
            }
        });
    }
    public PhoneNameInfo2 getSelectedData() {
        // Null while nothing is chosen or when the index is past the end of the list.
        if((selectedIndex>-1)&&(selectedIndex<getItemCount())){
            return mDatas.get(selectedIndex);
        }
        return null;
    }
    public void setButtonClickListener(OnButtonClickListener<PhoneNameInfo2> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
