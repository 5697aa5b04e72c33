/*
 * Lets the user pick one file of a chosen kind and sends it to a receiver whose Wi-Fi hotspot
 * details arrive in a scanned QR code. The type extra decides which list fragment fills the
 * container. That fragment calls sendFile, which stores the path and file type and, once
 * permissions are granted, opens the scanner. The scan result goes to connectWifi, which joins the
 * hotspot; when the network comes up, connectServer builds a FileTransfer and submits a
 * FileSenderTask to a shared executor. The task reports through onTransferChangeListener, which
 * drives the progress dialog on the UI thread, and onDestroy cancels the send and releases the
 * network.
 */
package com.ixrotra.transfer16.ui.mime.transmit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CameraScan;
import com.sqmzcu.iom.R;
import com.vbft.filetransmission.entitys.FileTransfer;
import com.ixrotra.transfer16.ui.mime.transmit.contact.PhoneNameInfo2;
import com.vbft.filetransmission.service.FileSenderTask;
import com.vbft.filetransmission.utils.ExecutorManager;
import com.vbft.filetransmission.utils.WifiLManager;
import com.vbft.filetransmission.utils.transfer.OnTransferChangeListener;
import com.vbft.filetransmission.widget.dialog.ProgressDialog;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.ixrotra.transfer16.databinding.ActivityTransferFileBinding;
import com.ixrotra.transfer16.utils.VTBStringUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Future;

public class TransferFileActivity extends BaseActivity<ActivityTransferFileBinding, BasePresenter> {

    private String TAG = "---------------------";
    /**
     * Screen kind from the type extra, 1 to 6; any other value leaves the container empty.
     */
    private int type;
    /**
     * Kept alongside the dialog because every later title, progress and button change goes through
     * the builder.
     */
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;
    /**
     * Set by sendFile and read later by connectServer from a network callback, so it must be set
     * before a scan starts.
     */
    private String filePath;
    private FileSenderTask task;
    private int fileType;
    /**
     * Held only so onDestroy can cancel a running send.
     */
    private Future taskFuture;
    /**
     * Raw scan string of the most recent scan, read again once a send succeeds.
     */
    private String wifiInfo;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * At most one callback is registered at a time; connectWifi and onDestroy unregister it.
     */
    private ConnectivityManager.NetworkCallback callback;


    /**
     * Handles the QR scanner's result. Only an OK result that carries data goes on; its string
     * from CameraScan.parseScanResult is passed to connectWifi. A cancelled scan leaves the screen unchanged.
     */
    private ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                // Asks the system for a fresh Wi-Fi scan before the network is joined; the scan
                // results are not read here.
                wifiManager.startScan();
                String scanResult = CameraScan.parseScanResult(result.getData());
                connectWifi(scanResult);
            }
        }
    });

    /**
     * Runs on the connectivity callback thread, not the UI thread. If the file was deleted after
     * it was picked, nothing is sent and no message is shown. The sender name comes from the
     * username key in the default preferences, falling back to Unknown.
     */
    private void connectServer(String serverAddress) {
        File file = new File(filePath);
        if (file.exists()) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            FileTransfer fileTransfer = new FileTransfer(file);
            fileTransfer.setFileType(fileType);
            fileTransfer.setSenderName(settings.getString("username", "Unknown"));
            // Type 5 files hold a JSON array of PhoneNameInfo2, and only the first entry is
            // attached as the extra. An empty file or an empty array leaves the extra unset.
            if (fileType == 5) {
                String fileJson = FileIOUtils.readFile2String(new File(filePath));
                if (!TextUtils.isEmpty(fileJson)) {
                    Type listType = new TypeToken<List<PhoneNameInfo2>>() {
                    }.getType();
                    List<PhoneNameInfo2> phoneNameInfos = GsonUtils.fromJson(fileJson, listType);
                    if (phoneNameInfos.size() > 0) {
                        fileTransfer.setExtra(GsonUtils.toJson(phoneNameInfos.get(0)));
                    }
                }
            }

            Log.i(TAG, "File to be sent：" + fileTransfer);
            // The Future is kept so onDestroy can cancel this send; the task's events come back
            // through onTransferChangeListener.
            task = new FileSenderTask(fileTransfer, serverAddress, onTransferChangeListener);
            taskFuture = ExecutorManager.getInstance().getExecutor().submit(task);
        }
    }


    /**
     * Each event arrives on the sender task's thread and is posted to the UI thread. Each helper
     * returns early once the activity is finishing or destroyed, so the dialog is never touched
     * after teardown.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartTransfer(FileTransfer transfer) {
            runOnUiThread(() -> showStart());
        }

        @Override
        public void onStartComputeMD5(FileTransfer transfer) {
            runOnUiThread(() -> showComputeMd5());
        }

        @Override
        public void onProgressChanged(FileTransfer transfer, long total, int progress, double bufferSpeed, long pastMillis, double leftMills, long bufferSize) {
            // Only the percentage reaches the UI; speed, elapsed time and sizes are dropped.
            runOnUiThread(() -> updateProgress(progress));
        }

        @Override
        public void onTransferSucceed(FileTransfer transfer) {
            runOnUiThread(() -> showSucceed());
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> logReceive(fileTransfer));
        }

        @Override
        public void onTransferFailed(FileTransfer transfer, Exception e) {
            runOnUiThread(() -> showFailure(e));
        }

        private void logReceive(FileTransfer fileReceive) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            Log.e("fileReceive--->", fileReceive.toString());
        }

        private void updateProgress(int progress) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setProgress(progress);
        }

        private void showSucceed() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Forces the bar to 100 even when the last progress event reported less.
            builder.setProgress(100);
            builder.setTitle("发送完成");
            builder.setButtonText("完成");

            WifiLManager.getSSidAndShareKey(wifiInfo);
        }

        private void showComputeMd5() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // The error is logged before the finishing check, so a failure is recorded even after the
        // screen has closed.
        private void showFailure(Exception e) {
            Log.e("fileTransfer--->", e.toString());
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setTitle("发送失败");
            builder.setProgress(100);
        }

        // The dialog first appears here, when the transfer starts, not when the scan or the
        // network request begins.
        private void showStart() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setTitle("正在发送");
            builder.setProgress(0);
            dialog.show();
        }
    };

    /**
     * The scanned string is split by WifiLManager.getSSidAndShareKey into the SSID at index 0 and
     * the key at index 1. How the network is joined depends on the SDK level.
     */
    private void connectWifi(String result) {
        // A callback left from an earlier scan is dropped, so only this scan's network sends.
        if (callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            callback = null;
        }
        wifiInfo = result;
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo received");
        String[] ssidAndShareKey = WifiLManager.getSSidAndShareKey(result);
        boolean isSuccess = false;
        // Built on both paths, but only the pre-Android 10 branch passes it to addNetwork.
        WifiConfiguration wifiConfiguration = WifiLManager.createWifiConfig(ssidAndShareKey[0], ssidAndShareKey[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + ssidAndShareKey[0]);
        // From Android 10 on, this uses a specifier request so the system joins the network
        // itself; the key is always applied as a WPA2 passphrase.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder();
            specifierBuilder.setSsid(ssidAndShareKey[0]);
            specifierBuilder.setWpa2Passphrase(ssidAndShareKey[1]);
            final WifiNetworkSpecifier wifiNetworkSpecifier = specifierBuilder.build();

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            builder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest = builder.build();

            connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding routes every socket the process opens, including the sender
                        // task's, over the hotspot even though it has no internet access.
                        connectivityManager.bindProcessToNetwork(network);
                        // The first DNS server of the hotspot network is used as the receiver's address
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                        InetAddress inetAddress = linkProperties.getDnsServers().get(0);
                        String hostAddress = inetAddress.getHostAddress();
                        connectServer(hostAddress);
                        super.onAvailable(network);
                    }
                };
                // The callback stays registered until the next scan or onDestroy unregisters it.
                connectivityManager.requestNetwork(networkRequest, callback);
            }
        } else {
            // addNetwork returns -1 on failure; enableNetwork is then skipped and isSuccess stays
            // false.
            int wifiId = wifiManager.addNetwork(wifiConfiguration);
            Log.e("-------------------", "addNetwork: -->" + wifiId);
            if (wifiId != -1) {
                // Passing true makes the device drop other configured networks in favour of this
                // one.
                isSuccess = wifiManager.enableNetwork(wifiId, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                // The receiver is the hotspot's gateway, known once the device has joined it.
                connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // This callback fires for any Wi-Fi network, so the send starts only when
                        // the connected network id matches the one just added. The gateway is a
                        // little-endian int, for example 0x0101A8C0 formats to 192.168.1.1.
                        if (wifiManager.getConnectionInfo().getNetworkId() == wifiId) {
                            connectServer(Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
                        }
                    }
                };
                // registerNetworkCallback only listens and does not ask the system to connect;
                // enableNetwork has already started the join.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback);
            } else {
                // No callback is registered on this path, so nothing is sent unless a later scan
                // succeeds.
                ToastUtil.showShort("无法连接到热点请手动连接");
            }
        }
    }

    /**
     * The type passed here is read in initView to choose the list fragment and the title.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TransferFileActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Location is requested with the camera because Android requires it for Wi-Fi scan results.
     * When Wi-Fi is off, the user is asked to turn it on and must press send again; a missing file
     * path only shows a toast.
     */
    private void startScan() {
        PermissionUtil.requestFromActivity(TransferFileActivity.this, true, true, "", "当前功能需要使用存储、相机和位置权限, 点击确定查看授权详细信息和服务的具体功能用途",
                true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
                    @Override
                    public void requestResult(boolean isOk) {
                        if (isOk) {
                            if (wifiManager.isWifiEnabled()) {
                                if (!StringUtils.isEmpty(filePath)) {
                                    wifiManager.startScan();
                                    scanLauncher.launch(new Intent(mContext, CaptureActivity.class));
                                } else {
                                    ToastUtil.showShort(getString(R.string.vbtf_file_picker));
                                }
                            } else {
                                ToastUtil.showLong(getString(R.string.vbtf_open_wifi));
                                WifiLManager.openWifi(mContext);
                            }

                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // A missing extra falls back to 1, the photo list.
        type = getIntent().getIntExtra("type", 1);
        BaseFragment baseFragment = null;
        String title = "";
        if (type == 1) {
            baseFragment = PictureListFragment.newInstance();
            title = "照片传输";
        } else if (type == 2) {
            baseFragment = VideoListFragment.newInstance();
            title = "视频传输";
        } else if (type == 3) {
            baseFragment = AudioListFragment.newInstance();
            title = "音频传输";
        } else if (type == 4) {
            baseFragment = ZipListFragment.newInstance();
            title = "压缩包传输";
        } else if (type == 5) {
            baseFragment = ContactsListFragment.newInstance();
            title = "联系人传输";
        } else if (type == 6) {
            baseFragment = AppListFragment.newInstance();
            title = "应用传输";
        }
        if (baseFragment != null) {
            binding.include.setTitleStr(title);
            // Commits synchronously so the fragment is attached before setup goes on; allowing
            // state loss avoids an exception if the state was already saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, baseFragment).commitNowAllowingStateLoss();
        }

        // The application context ties the Wi-Fi service to the app rather than to this activity.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(WIFI_SERVICE);

        // One dialog is created up front and reused for every send; its button clicks are passed
        // back to this activity.
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);

        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_transfer_file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // cancel(true) interrupts the worker of a send that was started. The network request goes
        // even when no send started. Unbinding with null returns the process's traffic to the
        // default network.
        if (task != null && taskFuture != null) {
            taskFuture.cancel(true);
            task = null;
            taskFuture = null;
        }
        if (callback != null && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            connectivityManager.bindProcessToNetwork(null);
        }
    }

    /**
     * Called by the list fragments with a path and a fixed type code, for example 2 for video and
     * 4 for zip. An empty or missing path does nothing. When camera or location is not yet
     * granted, a confirm dialog comes first; confirming still goes through startScan, which makes
     * the actual permission request.
     */
    public void sendFile(String filePath, int type) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            this.filePath = filePath;
            this.fileType = type;
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                com.viterbi.common.widget.dialog.DialogUtil.showConfirmDialog(this, "请求权限", "使用该功能需要获取相机权限和位置权限", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        startScan();
                    }

                    @Override
                    public void cancel() {
                        ToastUtil.showShort("请授予相关权限，否则该功能无法正常使用");
                    }
                });
            }
        }
    }
}
