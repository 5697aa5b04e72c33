/*
 * Home page of the main pager. It shows the device model and Android release and starts file
 * transfers. Tapping a media icon asks for storage permissions and then opens TransferFileActivity
 * with a numeric type for that icon. The receive icon first checks location services on Android 10
 * and later, then asks for storage and fine location permissions before opening ReceiverActivity.
 * isOpen and openGPS serve that receive path, and onResume reports the page to CoreManager as
 * PageType.ONE.
 */
package com.ixrotra.transfer16.ui.mime.main.fra;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.sqmzcu.iom.R;
import com.vbft.filetransmission.ui.mime.transfer.ReceiverActivity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseViewModel;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.ixrotra.transfer16.databinding.FraMainOneBinding;
import com.ixrotra.transfer16.ui.mime.transmit.TransferFileActivity;
import com.ixrotra.transfer16.utils.VTBStringUtils;
import com.zy.devicelibrary.UtilsApp;
import com.zy.devicelibrary.data.HardwareData;
import com.zy.devicelibrary.data.StorageData;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BaseViewModel> {

    HardwareData data;
    StorageData storageData;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    // GPS定位或网络定位任一打开即视为已开启
    public static final boolean isOpen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The device library is initialised with the application before HardwareData is created.
        // Only the model and release fields are read from it.
        UtilsApp.init(requireActivity().getApplication());
        data = new HardwareData();

        binding.tvSjxh.setText(data.model);
        // No space is inserted, so a release of 13 is shown as Android13.
        binding.tvSjxt.setText("Android" + data.release);

        // CoreManager fills container5 each time the view is set up.
        CoreManager.getInstance().showInContainer(getActivity(), binding.container5);
    }

    @Override
    public void onClickCallback(View v) {
        // Each media icon passes a fixed type code to goToMediaList (1, 2, 3, 5 or 6), and that
        // code is forwarded unchanged. The receive icon takes the separate receive path.
        switch (v.getId()) {
            case R.id.iv_js: {
                toReceiveFile();
                break;
            }
            case R.id.iv_tp: {
                goToMediaList(1);
                break;
            }
            case R.id.iv_sp:{
                goToMediaList(2);
                break;
            }
            case R.id.iv_yp:{
                goToMediaList(3);
                break;
            }
            case R.id.iv_lxr:{
                goToMediaList(5);
                break;
            }
            case R.id.iv_yy:{
                goToMediaList(6);
                break;
            }

        }
    }


    //实现发送文件功能，我们先列表页面，让用户选择文件类型
    private void goToMediaList(int type) {
        // Requests both storage permissions through the hosting context. If they are granted,
        // TransferFileActivity opens with the given type. If they are refused, only a toast is
        // shown.
        PermissionUtil.requestFromActivity(mContext, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
            @Override
            public void requestResult(boolean state) {
                if (state) {
                    TransferFileActivity.start(requireContext(), type);
                } else {
                    ToastUtil.show("请授予存储权限");
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /*** 去接收文件 */
    private void toReceiveFile() {
        // On Android 10 and later, receiving needs a location provider switched on. If none is on,
        // the user is sent to settings and the method returns without asking for permissions, so
        // the icon has to be tapped again afterwards.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){    //Android 版本  >=10.0
            if(!isOpen(mContext)){
                openGPS(mContext);
                return;
            }
        }

        // Storage and fine location are requested together from this fragment. ReceiverActivity
        // opens only when the callback reports success, and a refusal ends the call with no
        // message.
        PermissionUtil.requestFromFragment(this, true, true, "", "当前功能需要使用存储和位置权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
            @Override
            public void requestResult(boolean state) {
                if (state) {
                    skipAct(ReceiverActivity.class);
                }
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // 手动打开
    public void openGPS(Context context) {
        // Shows a short hint, then starts the system location source settings screen for a result.
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so CoreManager is told each time the home page becomes visible
        // again.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.ONE);
    }

}
