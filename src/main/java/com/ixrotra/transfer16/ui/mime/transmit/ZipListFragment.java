/*
 * Lists the device's zip files and lets the user pick one to send. initView sets up the list with
 * a 16dp gap under each row and starts an asynchronous search by extension. The search callback
 * replaces the list. The send button passes the selected path with type code 4 to whichever of the
 * two host activities holds the fragment.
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
import com.ixrotra.transfer16.databinding.FragmentZipListBinding;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.ZipAdapter;
import com.ixrotra.transfer16.utils.SystemUtil;

import java.util.List;

public class ZipListFragment extends BaseFragment<FragmentZipListBinding, BasePresenter> {

    private ZipAdapter adapter;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_zip_list;
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        int space = SizeUtils.dp2px(16);
        // Adds the gap below every row, the last one included, and none above the first.
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
        // Starts empty and is filled by the search callback. bindEvent needs this instance, so it
        // must run after initView.
        adapter = new ZipAdapter(requireContext(), null, R.layout.item_zip_list);
        binding.rv.setAdapter(adapter);

        getData();
    }

    private void getData() {
        new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> zFileBeans) {
                hideLoadingDialog();
                adapter.addAllAndClear(zFileBeans);
            }
        }).start(new String[]{"zip"});
    }

    public static ZipListFragment newInstance() {
        return new ZipListFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Only the select icon's click is handled, and it updates only the size text; the title
        // line is left as it is.
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<ZFileBean>() {
            @Override
            public void onButtonClick(View view, int position, ZFileBean data) {
                if (view.getId() == R.id.iv_select) {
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
     * With nothing selected, only a toast appears. Otherwise the path goes to the host activity
     * with code 4, which TransferFileActivity stores as the file type.
     */
    private void sendFile() {
        if (adapter.getSelectedData() != null) {
            if (requireActivity() instanceof SendFilesActivity) {
                ((SendFilesActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 4);
            } else if (requireActivity() instanceof TransferFileActivity) {
                ((TransferFileActivity) requireActivity()).sendFile(adapter.getSelectedData().getFilePath(), 4);
            }
        } else {
            ToastUtil.showShort("请选择文件");
        }
    }
}
