/*
 * Lists received records in two layouts chosen by file type. Type 3 records are contacts showing a
 * name and number; all others are files showing a name, size and Glide thumbnail. getItemViewType
 * returns the type, and onCreateViewHolder inflates the matching layout so convert writes to view
 * ids that exist. Rows offer no selection, because the check view is hidden on every bind. The
 * more icon is shown on file rows while showMore is true and forwards taps to the listener with
 * the record.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kathline.library.util.ZFileUtil;
import com.sqmzcu.iom.R;
import com.ixrotra.transfer16.ui.mime.transmit.contact.PhoneNameInfo2;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.ixrotra.transfer16.entitys.ReceiveRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRecordAdapter extends BaseRecylerAdapter<ReceiveRecordEntity> {
    private List<ReceiveRecordEntity> checkShop = new ArrayList<>();
    private Context context;
    private OnButtonClickListener<ReceiveRecordEntity> buttonClickListener;

    public ReceiveRecordAdapter(Context context, List<ReceiveRecordEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    private Boolean aBoolean = false;

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        ReceiveRecordEntity entity = mDatas.get(position);
        // Contact records take their text from getPhoneNameInfo rather than from the file fields.
        if (entity.getFileType() ==3) {
            PhoneNameInfo2 phoneNameInfo = entity.getPhoneNameInfo();
            if(phoneNameInfo!=null) {
                holder.setText(R.id.tv_file_name, phoneNameInfo.getName());
                holder.setText(R.id.tv_file_size, phoneNameInfo.getPhoneNumber());
            } else {
                // A recycled row must not keep the previous contact's name and number.
                holder.setText(R.id.tv_file_name, "");
                holder.setText(R.id.tv_file_size, "");
            }
            // Hidden for contacts, so only file rows offer the more action.
            holder.getView(R.id.iv_more).setVisibility(View.INVISIBLE);
        } else {
            holder.setText(R.id.tv_name, mDatas.get(position).getFileName());
            // Size text comes from ZFileUtil.getFileSize applied to the original byte count.
            holder.setText(R.id.tv_size, ZFileUtil.getFileSize(mDatas.get(position).getOriginalSize()));
            Glide.with(context).load(mDatas.get(position).filePath).into((ImageView) holder.getView(R.id.iv));
            holder.getView(R.id.iv_more).setVisibility(showMore ? View.VISIBLE : View.INVISIBLE);
        }
        // Hidden on every bind, since this list has no chosen row.
        holder.getView(R.id.iv_select).setVisibility(View.INVISIBLE);
        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the file type itself, so onCreateViewHolder sees 3 for contact records.
        return mDatas.get(position).getFileType();
    }

    /**
     * Set to true and never changed in this class, so every file row shows the more icon.
     */
    private boolean showMore = true;

    public void setButtonClickListener(OnButtonClickListener<ReceiveRecordEntity> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public MyRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Contact records (type 3) use their own item layout
        View view = LayoutInflater.from(context).inflate(viewType==3?R.layout.item_contacts_list:R.layout.item_image_list, parent, false);
        // Row click and long-click are routed to the adapter itself instead of a lambda for each
        // row.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new MyRecylerViewHolder(view);
    }
}
