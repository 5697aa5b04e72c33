/*
 * Shows images found by a ZFileAsyncImpl scan for png, jpeg and jpg in a three-column grid, and
 * sends the selected one to the host activity. initView builds the grid and the adapter and then
 * starts the scan, whose callback fills the adapter. A selection can come from tapping a whole
 * cell or its iv_select button, and both paths update the same two labels. btn_send leads to
 * sendFile.
 */
package com.ixrotra.transfer16.ui.mime.transmit;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.ixrotra.transfer16.databinding.FragmentPictureListBinding;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.ImageAdapter;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class PictureListFragment extends BaseFragment<FragmentPictureListBinding, BasePresenter> {

    private ImageAdapter adapter;

    /**
     * The callback hides the loading dialog and then passes the whole scan result to
     * adapter.addAllAndClear.
     */
    private void getData() {
        new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> lZFileBean) {
                hideLoadingDialog();
                adapter.addAllAndClear(lZFileBean);
            }
        }).start(new String[]{"png", "jpeg", "jpg"});
    }

    public static PictureListFragment newInstance() {
        return new PictureListFragment();
    }

    /**
     * requireActivity throws when the fragment is detached. Either host receives the selected file
     * path with the code 1, and any other host gets nothing.
     */
    private void sendFile() {
        if (adapter.getSelectedData() != null) {
            if (requireActivity() instanceof SendFilesActivity) {
                ((SendFilesActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 1);
            } else if (requireActivity() instanceof TransferFileActivity) {
                ((TransferFileActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 1);
            }
        } else {
            ToastUtil.showToast("请选择文件");
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<ZFileBean>() {
            @Override
            public void onItemClick(View itemView, int position, ZFileBean data) {
                // A tap on the cell sets the selected index itself. The iv_select handler below
                // sets no index and only updates the labels.
                adapter.setSelectedIndex(position);
                binding.tvSelectTitle.setText("已选择1个文件");
                binding.tvSelectSize.setText(SystemUtil.bytes2kb(data.getOriginalSize()));
            }
        });
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<ZFileBean>() {
            @Override
            public void onButtonClick(View view, int position, ZFileBean data) {
                if (view.getId() == R.id.iv_select) {
                    binding.tvSelectTitle.setText("已选择1个文件");
                    binding.tvSelectSize.setText(SystemUtil.bytes2kb(data.getOriginalSize()));
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The decoration gets the same column count as the layout manager, 3, plus 12dp converted
        // to pixels.
        int space = SizeUtils.dp2px(12);
        binding.rv.addItemDecoration(new GridSpacesItemDecoration(3, space, false));
        adapter = new ImageAdapter(requireContext(), null, R.layout.item_image_list);
        binding.rv.setAdapter(adapter);
        getData();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.btn_send) {
            sendFile();
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_picture_list;
    }
}
