/*
 * Settings page of the main pager. It shows the cache size and a switch for CoreManager's
 * personalized setting, and has rows that open feedback, about, privacy and agreement screens or
 * clear the cache. initView fills the cache label and the switch, bindEvent wires up the rows, and
 * onClickCallback routes each row by its view id. onResume reports the page to CoreManager as
 * PageType.MY each time the page becomes visible.
 */
package com.ixrotra.transfer16.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.sqmzcu.iom.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseViewModel;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.ixrotra.transfer16.common.App;
import com.ixrotra.transfer16.databinding.FraMainMyBinding;
import com.ixrotra.transfer16.utils.CacheUtils;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BaseViewModel> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    private void setGenderAvatar() {
        boolean isBoy = SPUtils.getInstance().getBoolean("gender", false);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The fragment itself is registered as the listener on each row, in addition to the
        // binding-level handler set just above.
        binding.llMineMessage.setOnClickListener(this);
        binding.llMineAboutUs.setOnClickListener(this);
        binding.llMineYinsi.setOnClickListener(this);
        binding.llMineTiaokuan.setOnClickListener(this);
        binding.llMineClear.setOnClickListener(this);
    }

    @Override
    public void initView() {

        try {
            // Computing the cache size may throw. Catching the exception here leaves the label as
            // it is and still lets the switch setup below run.
            binding.tvCache.setText(CacheUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isChecked = CoreManager.getInstance().isPersonalizedOn(getActivity());
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write back to CoreManager.
        binding.stGxh.setChecked(isChecked);
        //开关监听回调
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each toggle by the user is saved at once through CoreManager with the new
                // checked state.
                CoreManager.getInstance().setPersonalizedOn(getActivity(),isChecked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setGenderAvatar();
        CoreManager.getInstance().onPageResume(getActivity(), PageType.MY);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.ll_mine_message:{
                skipAct(FeedbackActivity.class);
                break;
            }

            case R.id.ll_mine_about_us:{
                skipAct(AboutActivity.class);
                break;
            }
            case R.id.ll_mine_clear: {
                // The cache is cleared only when the user confirms. Cancel leaves both the cache
                // and the label untouched.
                DialogUtil.showConfirmDialog(mContext, "清理缓存", "是否清除缓存", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        CacheUtils.clearAllCache(mContext);
                        ToastUtil.show("已清除缓存");
                        // The label is set to a fixed zero value instead of measuring the cache
                        // size again after clearing.
                        binding.tvCache.setText("0KB");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            }

            case R.id.ll_mine_yinsi: {
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The privacy and agreement rows open the same activity and differ in the type
                // extra. Only the privacy row also passes App.channel and App.appPrivacy.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "S互传换机助手");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
                break;
            }

            case R.id.ll_mine_tiaokuan: {
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "S互传换机助手");
                startActivity(intent);
                break;
            }
        }
    }

}
