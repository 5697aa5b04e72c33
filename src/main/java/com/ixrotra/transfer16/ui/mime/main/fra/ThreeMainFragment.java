/*
 * Tools page of the main pager. Its icons open CountDownClockActivity, Decibel2Activity,
 * RandomActivity and BarrageActivity. onClickCallback routes each click by view id. Only
 * Decibel2Activity first asks for the RECORD_AUDIO permission, and it opens only when the callback
 * reports that the permission was granted. initView lets CoreManager fill the container layout,
 * and onResume reports the page as PageType.THREE.
 */
package com.ixrotra.transfer16.ui.mime.main.fra;

import android.Manifest;
import android.view.View;

import com.sqmzcu.iom.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseViewModel;
import com.viterbi.common.util.PermissionUtil;
import com.ixrotra.transfer16.databinding.FraMainThreeBinding;
import com.ixrotra.transfer16.ui.mime.tools.BarrageActivity;
import com.ixrotra.transfer16.ui.mime.tools.Decibel2Activity;
import com.ixrotra.transfer16.ui.mime.tools.random.RandomActivity;
import com.ixrotra.transfer16.ui.mime.tools.timer.CountDownClockActivity;
import com.ixrotra.transfer16.utils.VTBStringUtils;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BaseViewModel> {

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.iv_jsq: {
                skipAct(CountDownClockActivity.class);
                break;
            }
            case R.id.iv_fby: {
                // The permission is requested from this fragment. If it is refused, the user stays
                // on this page with no message, because the activity is started only on success.
                PermissionUtil.requestFromFragment(ThreeMainFragment.this, true, true, "", "当前功能需要使用录音权限,点击确定获取", true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
                    @Override
                    public void requestResult(boolean state) {
                        if(state){
                            skipAct(Decibel2Activity.class);
                        }
                    }
                },Manifest.permission.RECORD_AUDIO);
                break;
            }
            case R.id.iv_sjs: {
                skipAct(RandomActivity.class);
                break;
            }
            case R.id.iv_dm: {
                skipAct(BarrageActivity.class);
                break;
            }

        }
    }

    @Override
    public void bindEvent() {
        // Sends clicks from the binding's handler variable to onClickCallback, which dispatches on
        // the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

        // Hands the container from this layout to CoreManager once per view setup.
        CoreManager.getInstance().showInLayout(getActivity(),binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreManager.getInstance().onPageResume(getActivity(), PageType.THREE);
    }
}
