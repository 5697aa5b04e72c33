/*
 * First screen of the app: it gets the user's privacy consent, then shows launch content and moves
 * on to MainActivity. onCreate binds the layout, creates the presenter and checks consent. If
 * consent was saved earlier, presenter.onPermissionsGranted runs at once; otherwise the consent
 * dialog must be agreed to first. toMain initializes LaunchManager with App.channel, and only its
 * completion callback calls start, so show never runs before init. Once the launch content
 * finishes, MainActivity opens and this activity finishes.
 */
package com.ixrotra.transfer16.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.sqmzcu.iom.R;
import com.viterbi.basecore.LaunchManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacyPreferences;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.ixrotra.transfer16.common.App;
import com.ixrotra.transfer16.databinding.ActivityLauncherBinding;
import com.ixrotra.transfer16.ui.mime.main.MainActivity;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {


    /**
     * 处理隐私协议
     */
    private void permissionsCheck() {
        //如果用户同意过隐私协议，则不弹，直接走流程
        if (!PrivacyPreferences.isAgreed(this)) {
            showPermissionsDialog();
        } else {
            // Consent is already stored, so the dialog is skipped on this launch.
            presenter.onPermissionsGranted();
        }
    }

    /**
     * 显示用户隐私协议弹框
     */
    private void showPermissionsDialog() {
        Dialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onAgree() {
                //同意并继续
                VTBApplication.getInstance().onPrivacyAgreed();
                presenter.onPermissionsGranted();
                // Saving the flag makes permissionsCheck skip the dialog on later launches.
                PrivacyPreferences.setAgreed(LauncherActivity.this, true);
            }

            @Override
            public void onRefuse() {
                //拒绝并退出
                VTBApplication.getInstance().onPrivacyRefused();
            }

            @Override
            public void onAgreementClick() {
                //用户协议
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The type extra chooses which document UserPrivacyOrAgreementActivity displays,
                // here the user agreement.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "Example Company");
                intent.putExtra("replayAppName", "S\u4e92\u4f20\u6362\u673a\u52a9\u624b");
                startActivity(intent);
            }

            @Override
            public void onPrivacyClick() {
                //用户隐私
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent.putExtra("replayCompanyName", "Example Company");
                intent.putExtra("replayAppName", "S\u4e92\u4f20\u6362\u673a\u52a9\u624b");
                // Unlike the agreement page, the privacy page also receives the channel and the
                // app privacy value.
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

        });
        // Showing a dialog from an activity that is already finishing can fail for lack of a valid
        // window, so the dialog is not shown in that case.
        if (!mContext.isFinishing()) {
            permissionsDialog.show();
        }
    }

    private void start() {
        LaunchManager.getInstance().show(this, binding.container, new LaunchManager.ShowCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes the launcher from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));

        permissionsCheck();
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

        // 展示期间拦截触摸
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so it goes no further while launch content is
                // on screen; once isShowing is false, touches pass on.
                if (LaunchManager.getInstance().isShowing()) {
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void toMain() {
        LaunchManager.getInstance().init(this, App.channel, new LaunchManager.InitCallback() {
            @Override
            public void onComplete() {
                start();
            }
        });
    }

    public void hideLoading() {
        // Thin wrapper that exposes BaseActivity's hideLoadingDialog.
        hideLoadingDialog();
    }



}
