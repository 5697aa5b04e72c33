/*
 * Lists audio files found by a ZFileAsyncImpl scan for the mp3, aac and wav extensions, and sends
 * the one the user selects to the host activity. initView sets up a vertical list and creates the
 * adapter before it starts the scan, because the scan's callback writes into that adapter. Tapping
 * iv_select in a row updates the two selection labels. btn_send goes through onClickCallback to
 * sendFile, which reads the adapter's selected item.
 */
package com.ixrotra.transfer16.ui.mime.transmit;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtil;
import com.ixrotra.transfer16.databinding.FragmentAudioListBinding;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.AudioAdapter;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class AudioListFragment extends BaseFragment<FragmentAudioListBinding, BasePresenter> {

    private AudioAdapter adapter;

    /**
     * The scan result arrives in invoke, which hides the loading dialog and then passes the whole
     * list to adapter.addAllAndClear.
     */
    private void getData() {
        new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> lZFileBean) {
                hideLoadingDialog();
                adapter.addAllAndClear(lZFileBean);
            }
        }).start(new String[]{"mp3", "aac", "wav"});
    }

    public static AudioListFragment newInstance() {
        return new AudioListFragment();
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached. A host that is
     * neither SendFilesActivity nor TransferFileActivity gets nothing, and both hosts receive the
     * selected bean's file path with the code 3.
     */
    private void sendFile() {
        if (adapter.getSelectedData() != null) {
            if (requireActivity() instanceof SendFilesActivity) {
                ((SendFilesActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 3);
            } else if (requireActivity() instanceof TransferFileActivity) {
                ((TransferFileActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 3);
            }
        } else {
            ToastUtil.showToast("请选择文件");
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<ZFileBean>() {
            @Override
            public void onButtonClick(View view, int position, ZFileBean data) {
                if (view.getId() == R.id.iv_select) {
                    binding.tvSelectTitle.setText("已选择1个文件");
                    // The size label shows getOriginalSize as formatted by SystemUtil.bytes2kb,
                    // while the title always reads as a single selection.
                    binding.tvSelectSize.setText(SystemUtil.bytes2kb(data.getOriginalSize()));
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // 16dp is converted to pixels once, and the decoration below captures it, so every row
        // gets the same bottom gap, the last row included.
        int space = SizeUtils.dp2px(16);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
        adapter = new AudioAdapter(requireContext(), null, R.layout.item_audio_list);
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
        return R.layout.fragment_audio_list;
    }
}
