/*
 * Groups transfer records into date sections by their time string and shows each section as a
 * header over a nested four-column grid. Sections are sorted by key in descending text order and
 * then flattened into hasSortedList, and the single mCheckedFlags array is indexed by position in
 * that flat list. Each nested SublistAdapter turns its section index and child position into that
 * flat index by adding up the sizes of the sections before it. Selection mode is one flag for the
 * whole adapter, so every section shows or hides its checkboxes together. Grouping uses streams
 * and getOrDefault, so it runs only on API 24 and up, and setData or refresh must run before any
 * selection method, because those read the flag array.
 */
package com.ixrotra.transfer16.ui.mime.transmit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sqmzcu.iom.R;
import com.vbft.filetransmission.entitys.TransmissionRecordEntity;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.ixrotra.transfer16.utils.VTBStringUtils;
import com.ixrotra.transfer16.widget.view.CharPortraitView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferRecordTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TransmissionRecordEntity> fileList;
    /**
     * One entry per section, holding the time-string key and that day's records; the outer adapter
     * position is the index here.
     */
    private List<Map.Entry<String, ArrayList<TransmissionRecordEntity>>> sortedList;
    /**
     * One flag per record, in hasSortedList order rather than fileList order.
     */
    private boolean[] mCheckedFlags;
    private HashMap<String, ArrayList<TransmissionRecordEntity>> multiDatas;
    private RecordActionListener mListener;
    private boolean showCheckbox = false;
    private List<TransmissionRecordEntity> selectList;
    /**
     * The sections of sortedList joined in order, so flag i and record i here always describe the
     * same item, as long as this is rebuilt together with sortedList.
     */
    private List<TransmissionRecordEntity> hasSortedList;
    ApplicationInfo appInfo;
    PackageManager packageManager;
    private int fileType = 1;
    /**
     * Set by either selectAll call and recomputed on every checkbox change, by comparing the
     * checked count with fileList's size.
     */
    private boolean isSelectAll = false;

    public TransferRecordTypeListAdapter(Context context, int fileType) {
        mContext = context;
        this.fileType = fileType;
        fileList = new ArrayList<>();
        sortedList = new ArrayList<>();
        // Used to load the icons of installed applications for records of type 6.
        packageManager = context.getPackageManager();
    }

    /**
     * mCheckedFlags must already exist, so setData or refresh has to run first; otherwise this
     * throws NullPointerException.
     */
    private int getSelectCount() {
        int result = 0;
        for (boolean b : mCheckedFlags) {
            if (b) result++;
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void sortDatas(){
        if (mCheckedFlags == null){
            // Only created when missing, so its length comes from the last setData or refresh, not
            // from this grouping.
            mCheckedFlags = new boolean[fileList.size()];
        }
        if (selectList == null) selectList = new ArrayList<>();
        if (hasSortedList == null) hasSortedList = new ArrayList<>();
        // A new map on every call, so groups from earlier data are not carried over.
        multiDatas = new HashMap<>();
        fileList.stream().forEach(item -> {
            String date = item.getTimeStr();
            // getOrDefault gives a fresh list the first time a date appears; put stores it, and
            // later records with the same date are added to that same list, keeping their fileList
            // order within the day.
            ArrayList<TransmissionRecordEntity> subList = multiDatas.getOrDefault(date, new ArrayList<>());
            subList.add(item);
            multiDatas.put(date,subList);
        });
        sortedList = new ArrayList<>(multiDatas.entrySet());
        // Keys are compared as text in descending order, so the keys "9" and "10" come out as "9",
        // "10".
        Collections.sort(sortedList, ( o1,  o2)-> o2.getKey().compareTo(o1.getKey()));
        hasSortedList.clear();
        // The concatenation order must match the sums in getFileIndexInTotalList, or flags and
        // records fall out of step.
        for (int i = 0; i < sortedList.size(); i++) {
            hasSortedList.addAll(sortedList.get(i).getValue());
        }
    }

    @Override
    public int getItemCount() {
        if (fileList == null || sortedList == null){
            return 0;
        }
        // Groups lazily on first count; with an empty fileList it regroups on each call and still
        // returns 0.
        if (sortedList.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)sortDatas();
        return sortedList.size();
    }

    public List<TransmissionRecordEntity> getSelectList(){
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too.
        selectList.clear();
        // 获取所有被选中的项. Flags follow the sorted order, so records are taken from it too.
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i]) {
                selectList.add(hasSortedList.get(i));
            }
        }
        return selectList;
    }

    public List<TransmissionRecordEntity> getSortedTotalList(){
        //fixme 这里的list里面的数据已经按照时间排序，并且copy的是指针，要注意数据是否会发生变化
        return hasSortedList;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ImageVideoHolder.
        ImageVideoHolder imageHolder = (ImageVideoHolder) holder;
        imageHolder.tvDate.setText(sortedList.get(position).getKey());
        imageHolder.rvSubList.setLayoutManager(new GridLayoutManager(mContext,4));
        // Recycled rows keep their decoration, so it is added only once; adding it on every bind
        // would stack the spacing.
        if (imageHolder.rvSubList.getItemDecorationCount() == 0)
            imageHolder.rvSubList.addItemDecoration(new GridSpacesItemDecoration(4,SizeUtils.dp2px(5),true));
        // A recycled row can show a different section, so the existing nested adapter is given the
        // new records and the new section index before it redraws.
        if (imageHolder.rvSubList.getAdapter() == null){
            imageHolder.rvSubList.setAdapter(new SublistAdapter(sortedList.get(position).getValue(),position));
        }else{
            ((SublistAdapter)imageHolder.rvSubList.getAdapter()).setData(sortedList.get(position).getValue(),position);
            imageHolder.rvSubList.getAdapter().notifyDataSetChanged();
        }
        imageHolder.tvSelect.setText(showCheckbox?"取消":"选择");
        imageHolder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showCheckbox belongs to the whole adapter, so a tap on any header switches every
                // section; notifyDataSetChanged rebinds the header texts and the child checkbox
                // visibility. mListener must be set by then.
                showCheckbox = !showCheckbox;
                notifyDataSetChanged();
                mListener.onShowCheckboxChanged(showCheckbox);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_type_transfer_record, parent, false);
        return new ImageVideoHolder(view);
    }

    /**
     * Copies into the current list, resets every flag to unchecked at the new length and regroups
     * on API 24+.
     */
    public void refresh(ArrayList<TransmissionRecordEntity> latestData){
        // Copies into the current list, whereas setData keeps the caller's list itself and also
        // leaves selection mode and creates new selection and sorted lists.
        fileList.clear();
        fileList.addAll(latestData);
        mCheckedFlags = new boolean[fileList.size()];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)sortDatas();
        notifyDataSetChanged();
    }

    /**
     * Sets every flag without changing showCheckbox, then reports the new count, which is either 0
     * or the flag array's length; mListener must be set.
     */
    public void selectAll(boolean isSelect){
        isSelectAll = isSelect;
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = isSelect;
        }
        notifyDataSetChanged();
        mListener.onSelectCountChanged(getSelectCount());
    }

    public void setData(List<TransmissionRecordEntity> fileList) {
        showCheckbox = false;
        // The caller's list is kept by reference, not copied.
        this.fileList = fileList;
        mCheckedFlags = new boolean[fileList.size()];
        selectList = new ArrayList<>();
        hasSortedList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)sortDatas();
        notifyDataSetChanged();
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setOnItemClickListener(RecordActionListener listener){
        mListener = listener;
    }

    public void setShowCheckbox(boolean showCheckbox){
        this.showCheckbox = showCheckbox;
        // Clears every flag and reports a count of 0 before the mode change is reported.
        selectAll(false);
        if (mListener != null){
            mListener.onShowCheckboxChanged(showCheckbox);
        }
    }

    /**
     * Enters selection mode and checks every flag, but reports only the count, not the mode
     * change.
     */
    public void selectAll(){
        isSelectAll = true;
        showCheckbox = true;
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = true;
        }
        notifyDataSetChanged();
        mListener.onSelectCountChanged(getSelectCount());
    }
    ////////////////////////////////
    // ------ImaVideoHolder------//
    ///////////////////////////////

    class ImageVideoHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvSelect;
        private RecyclerView rvSubList;

        public ImageVideoHolder(@NonNull View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_file_data);
            tvSelect = view.findViewById(R.id.tv_file_select);
            rvSubList = view.findViewById(R.id.rv_item_list);
        }
    }

    class  SublistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private ArrayList<TransmissionRecordEntity> sublist;
        private int parentIndex = 0;
        public SublistAdapter(ArrayList<TransmissionRecordEntity> data, int parentIndex){
            sublist = data;
            this.parentIndex = parentIndex;
        }

        /**
         * Worked example: if the sections before this one hold 3 and 5 records, parentIndex is 2
         * and relativePosition is 1, the result is 3 + 5 + 1 = 9.
         */
        public int getFileIndexInTotalList(int relativePosition){
            //这个方法通过子列表 index,计算出item在总数据sortedList中的index
            int result = 0;
            for (int i = 0; i < parentIndex; i++) {
                result += sortedList.get(i).getValue().size();
            }
            result += relativePosition;
            return  result;
        }

        @Override
        public int getItemCount() {
            return sublist.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            SubListHolder subHolder = (SubListHolder) holder;
            TransmissionRecordEntity entity = sublist.get(position);
            // Holders are recycled, so every optional view is reset here before the record type
            // decides which views are shown.
            subHolder.cbSelect.setVisibility(showCheckbox?View.VISIBLE:View.GONE);
            subHolder.portrait.setVisibility(View.INVISIBLE);
            subHolder.tvDuration.setVisibility(View.INVISIBLE);
            subHolder.icAudio.setVisibility(View.INVISIBLE);
            //先重置各视图的可见性，再按类型显示
            if (entity.getFileType() == 3) {
                subHolder.icAudio.setVisibility(View.VISIBLE);
                subHolder.tvDuration.setVisibility(View.VISIBLE);
                subHolder.tvDuration.setText(VTBStringUtils.durationToString((int) entity.getDuration()));
                //audio
            } else if(entity.getFileType() == 2){
                //video
                Glide.with(mContext)
                        .asBitmap()
                        .load(sublist.get(position).getFilePath())
                        .into(subHolder.ivImage);
                subHolder.tvDuration.setVisibility(View.VISIBLE);
                subHolder.tvDuration.setText(VTBStringUtils.durationToString((int)entity.getDuration()));
            } else if (entity.getFileType() == 1){
                //picture
                Glide.with(mContext)
                        .asBitmap()
                        .load(sublist.get(position).getFilePath())
                        .into(subHolder.ivImage);
            } else if (entity.getFileType() == 5) {
                //contact
                subHolder.portrait.setContent(entity.getName());
                subHolder.portrait.setVisibility(View.VISIBLE);
            } else if (entity.getFileType() == 6) {
                //application
                try {
                    // Type 6 keeps a package name in the file path; if the lookup fails, for
                    // example because the package is not installed, the generic APK icon is shown
                    // instead.
                    Drawable icon = packageManager.getApplicationInfo(entity.getFilePath(), 0).loadIcon(packageManager);
                    subHolder.ivImage.setImageDrawable(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                    subHolder.ivImage.setImageResource(R.mipmap.ic_apk);
                }
            }
            // The flat index comes from the holder's current adapter position and this section's
            // parentIndex.
            subHolder.cbSelect.setChecked(mCheckedFlags[getFileIndexInTotalList(subHolder.getAdapterPosition())]);
            subHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showCheckbox){
                        // In selection mode, toggling the box sends the change through the
                        // checked-change listener below, so the flag update and the count report
                        // go through one path.
                        subHolder.cbSelect.setChecked(!subHolder.cbSelect.isChecked());
                    }else {
                        // The position passed on is the flat index in sorted order, not an index
                        // into fileList.
                        int realIndex = getFileIndexInTotalList(subHolder.getAdapterPosition());
                        mListener.onItemClick(view, realIndex, sublist.get(position));
                    }
                }
            });
            subHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                    int realIndex = getFileIndexInTotalList(subHolder.getAdapterPosition());
                    mCheckedFlags[realIndex] = isSelect;
                    int resultCount = getSelectCount();
                    // True only when every record is checked; the count is taken from the whole
                    // flag array.
                    isSelectAll = resultCount == fileList.size();
                    mListener.onSelectCountChanged(resultCount);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sublist_transfer_record, parent, false);
            return new SubListHolder(view);
        }

        public void setData(ArrayList<TransmissionRecordEntity> subList, int position){
            sublist = subList;
            this.parentIndex = position;
        }

        class SubListHolder extends RecyclerView.ViewHolder{

            private RoundedImageView ivImage;
            private ImageView icAudio;
            private TextView tvDuration;
            private CheckBox cbSelect;
            private CharPortraitView portrait;

            public SubListHolder(@NonNull View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.riv_img);
                icAudio = itemView.findViewById(R.id.iv_audio);
                cbSelect = itemView.findViewById(R.id.cb_select);
                portrait = itemView.findViewById(R.id.portrait);
                tvDuration = itemView.findViewById(R.id.tv_duration);
            }
        }

    }


    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView fileName;
        private CheckBox cbSelect;
        private TextView filePath, fileTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Callbacks for the screen: the checked count, the selection mode, and plain taps outside
     * selection mode with the flat sorted index.
     */
    public interface RecordActionListener{
        void onSelectCountChanged(int count);
        void onShowCheckboxChanged(boolean showCheckbox);
        void onItemClick(View view, int position, TransmissionRecordEntity data);
    }

}
