/*
 * Lists the device's video files, found by the extensions mp4, mkv and 3gp, and lets the user pick
 * one to send. initView sets up the list and starts an asynchronous search whose callback replaces
 * the adapter's contents. Taps update a header with the selection's count and size. The send
 * button passes the selected path with type code 2 to whichever of the two host activities holds
 * the fragment.
 */
package com.ixrotra.transfer16.ui.mime.transmit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.view.SimplePaddingDecoration;
import com.ixrotra.transfer16.databinding.FragmentVideoListBinding;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.VideoAdapter;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class VideoListFragment extends BaseFragment<FragmentVideoListBinding, BasePresenter> {

    private VideoAdapter adapter;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        int space = SizeUtils.dp2px(12);
        binding.rv.addItemDecoration(new SimplePaddingDecoration(requireContext(), space));
        // Starts with no data; the search callback fills it later. Because adapter is assigned
        // only here, bindEvent must run after initView.
        adapter = new VideoAdapter(requireContext(), null, R.layout.item_video_list);
        binding.rv.setAdapter(adapter);

        getData();
    }

    private void getData() {
        new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> zFileBeans) {
                // The loading dialog is hidden and the whole list is replaced with the results.
                hideLoadingDialog();
                adapter.addAllAndClear(zFileBeans);

            }
        }).start(new String[]{"mp4", "mkv", "3gp"});
    }

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<ZFileBean>() {
            @Override
            public void onItemClick(View view, int position, ZFileBean data) {
                // Only one item can be selected, so the header always reads one file. The size is
                // data.getOriginalSize() formatted by SystemUtil.bytes2kb.
                adapter.setSelectedIndex(position);
                binding.tvSelectTitle.setText("已选择1个文件");
                binding.tvSelectSize.setText(SystemUtil.bytes2kb(data.getOriginalSize()));
            }
        });
        // A tap on the select icon writes the same header as an item tap, using that row's size.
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
    public void onClickCallback(View view) {
        if (view.getId() == R.id.btn_send) {
            sendFile();
        }
    }

    /**
     * With nothing selected, only a toast is shown. The code 2 becomes the FileTransfer's file
     * type in TransferFileActivity. Under any other host activity, the button does nothing.
     */
    private void sendFile() {
        if (adapter.getSelectedData() != null) {
            if (requireActivity() instanceof SendFilesActivity) {
                ((SendFilesActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 2);
            } else if (requireActivity() instanceof TransferFileActivity) {
                ((TransferFileActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 2);
            }
        } else {
            ToastUtil.showShort("请选择文件");
        }
    }

}
