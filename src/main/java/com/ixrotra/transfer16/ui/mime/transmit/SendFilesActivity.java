/*
 * Lets the user send a local file to another device by scanning a QR code that holds that device's
 * hotspot credentials. sendFile stores the path and type, and startScan checks permissions and
 * Wi-Fi before opening the QR scanner. connectWifi then joins the scanned network: on Android 10
 * and later through a network request, and on older versions through addNetwork and enableNetwork.
 * Once the network is available, connectServer submits a FileSenderTask to a shared executor.
 * Transfer events come back through onTransferChangeListener and update a progress dialog. The
 * fields cm and callback hold the current network callback, which is replaced on each scan and
 * released in onDestroy.
 */
package com.ixrotra.transfer16.ui.mime.transmit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.sqmzcu.iom.R;
import com.vbft.filetransmission.entitys.FileTransfer;
import com.vbft.filetransmission.service.FileSenderTask;
import com.vbft.filetransmission.utils.ExecutorManager;
import com.vbft.filetransmission.utils.WifiLManager;
import com.vbft.filetransmission.utils.transfer.OnTransferChangeListener;
import com.vbft.filetransmission.widget.dialog.ProgressDialog;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.ixrotra.transfer16.databinding.ActivitySendFilesBinding;
import com.ixrotra.transfer16.utils.VTBStringUtils;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Uses the generated ActivitySendFilesBinding for its views; BasePresenter fills the presenter
 * type, but no presenter method is called here.
 */
public class SendFilesActivity extends BaseActivity<ActivitySendFilesBinding, BasePresenter> {

    /**
     * Replaced with new fragment instances on every initTabs call.
     */
    List<Fragment> mFragmentList;
    private ViewPager2Adapter v2Adapter;
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * TabLayout and ViewPager2.
     */
    private TabLayoutMediator mMediator;
    /**
     * Every title, progress and button update in the listener goes through this builder; the
     * dialog itself is only shown.
     */
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;
    private WifiManager wifiManager;

    private String TAG = "---------------------";

    /**
     * Set by connectServer and cancelled in onDestroy; only the most recent task is kept.
     */
    private FileSenderTask task;
    private Future taskFuture;
    /**
     * Written by sendFile before scanning and read later by connectServer, so they must be set
     * before the QR result arrives.
     */
    private String filePath;
    private int fileType;

    /**
     * Holds whichever callback the last connectWifi call registered; it is null before any scan
     * and again after a failed pre-Q join.
     */
    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback callback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_send_files);
    }

    //发送文件
    public void sendFile(String path, int type) {
        // An empty path or a missing file returns silently, so no scan starts and the previous
        // filePath stays in place.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        this.filePath = path;
        this.fileType = type;
        startScan();
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled scan, or one that returns no data, changes nothing and starts no
            // connection.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                wifiManager.startScan();
                String scanResult = CameraScan.parseScanResult(result.getData());
                connectWifi(scanResult);
            }
        }
    });

    private void connectWifi(String wifiInfo) {
        // A callback left from an earlier scan is dropped, so only this scan's network sends.
        if (callback != null) {
            cm.unregisterNetworkCallback(callback);
            callback = null;
        }
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: --> received");
        // The scanned text is split into SSID (ssidAndShareKey[0]) and passphrase
        // (ssidAndShareKey[1]); both branches below depend on that order.
        String[] ssidAndShareKey = WifiLManager.getSSidAndShareKey(wifiInfo);

        // The config is only used by the pre-Q branch; the Q+ branch builds its own specifier from
        // the same two values.
        WifiConfiguration wifiConfig = WifiLManager.createWifiConfig(ssidAndShareKey[0], ssidAndShareKey[1]);

        Log.e("-------------------", "addNetworkwifi: -->" + ssidAndShareKey[0]);

        // From Android 10 the app asks the system for a specific network instead of adding one to
        // the saved list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder();
            specifierBuilder.setSsid(ssidAndShareKey[0]);
            specifierBuilder.setWpa2Passphrase(ssidAndShareKey[1]);

            WifiNetworkSpecifier specifier = specifierBuilder.build();

            NetworkRequest.Builder networkBuilder = new NetworkRequest.Builder();
            networkBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // Together with the specifier, these capabilities restrict the request to this one
            // Wi-Fi network.
            networkBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            networkBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            networkBuilder.setNetworkSpecifier(specifier);

            NetworkRequest request = networkBuilder.build();

            cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        //绑定到此网络。所有应用程序流量都将通过此网络路由。
                        cm.bindProcessToNetwork(network);

                        // The first DNS server of the joined network is used as the receiver's
                        // address, so the sender connects to whatever host that entry names.
                        LinkProperties linkProperties = cm.getLinkProperties(network);
                        List<InetAddress> dnsServers = linkProperties.getDnsServers();
                        InetAddress address = dnsServers.get(0);
                        String hostAddress = address.getHostAddress();

                        connectServer(hostAddress);
                        super.onAvailable(network);
                    }
                };
                // The callback is kept in a field so the next scan or onDestroy can unregister it.
                cm.requestNetwork(request, callback);

            }

        } else {

            // Returns the id of the newly added network; enableNetwork with true also asks the
            // system to disconnect from other networks.
            int networkId = wifiManager.addNetwork(wifiConfig);
            Log.e("-------------------", "addNetwork: -->" + networkId);
            boolean isSuccess = false;
            // addNetwork returns -1 on failure, so enableNetwork is tried for any other id.
            if (networkId != -1) {
                isSuccess = wifiManager.enableNetwork(networkId, true);
            }

            Log.e("-------------------", "isSuccess--" + isSuccess);

            if (isSuccess) {
                // The gateway is read once the device has joined the hotspot; that value is what
                // connectServer receives.
                cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The callback watches every Wi-Fi network, not only the added one.
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // The id check filters out other networks; for example, if the hotspot was
                        // added as id 5 and the device rejoins a saved network with id 2, nothing
                        // is sent.
                        if (wifiManager.getConnectionInfo().getNetworkId() == networkId) {
                            connectServer(Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
                        }
                    }
                };
                cm.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback);
            } else {
                // The user is told to join the hotspot manually; callback stays null, so onDestroy
                // has nothing to unregister.
                ToastUtil.showShort("无法连接到热点请手动连接");
            }
        }
    }

    private void connectServer(String localIP) {

        // The file is checked again because it may be gone by the time the network is up; if it is
        // missing, nothing is sent and no dialog appears.
        File file = new File(filePath);
        if (file.exists()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            FileTransfer fileToSend = new FileTransfer(file);
            fileToSend.setFileType(fileType);
            // The sender name comes from the "username" key in the default preferences, falling
            // back to "Unknown".
            fileToSend.setSenderName(prefs.getString("username", "Unknown"));//用户名称

            Log.i(TAG, "File to be sent：" + fileToSend);

            task = new FileSenderTask(fileToSend, localIP, onTransferChangeListener);
            // The task runs on the executor thread; the Future is kept so onDestroy can cancel it.
            taskFuture = ExecutorManager.getInstance().getExecutor().submit(task);
        }
    }

    /**
     * The adapter and the tab-selection listener are created only on the first call; later calls
     * rebuild only the fragments and the mediator.
     */
    private void initTabs() {

        //ViewPager适配器
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // With three pages, a limit of 4 keeps every page alive while the user swipes.
            binding.viewpager.setOffscreenPageLimit(4);
            //TabLayout选择事件
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast relies on onConfigureTab giving every tab a TextView as its custom
                    // view.
                    TextView tabSelect = (TextView) tab.getCustomView();
                    tabSelect.setTextColor(getResources().getColor(R.color.base_text_color, null));
                    tabSelect.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tabUNSelect = (TextView) tab.getCustomView();
                    tabUNSelect.setTextColor(0xffa1a1a1);
                    tabUNSelect.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewpager.setAdapter(v2Adapter);
        }

        // Clearing first stops a repeated call from adding a second set of fragments.
        v2Adapter.clearAllFragment();


        //TabLayout标题
        List<String> titles = new ArrayList<>();
        titles.add("图片");
        titles.add("视频");
        titles.add("通讯录");

        mFragmentList = new ArrayList<>();
        // The fragment order must match the titles list, because onConfigureTab looks up each
        // title by position.
        mFragmentList.add(PictureListFragment.newInstance());
        mFragmentList.add(VideoListFragment.newInstance());
        mFragmentList.add(ContactsListFragment.newInstance());

        for (Fragment fragment : mFragmentList) {
            v2Adapter.addFragment(fragment);
        }

        if (mMediator != null) {
            mMediator.detach();
        }

        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String str = titles.get(position);
                TextView tabText = new TextView(mContext);
                tabText.setText(str);
                tabText.setTextColor(0xffa1a1a1);
                tabText.setGravity(Gravity.CENTER);
                tab.setCustomView(tabText);
            }
        });
        mMediator.attach();

        // Makes the ViewPager2 redraw after the fragments were cleared and added again.
        v2Adapter.notifyDataSetChanged();

    }


    /**
     * FileSenderTask calls these methods from its executor thread, so each one moves to the UI
     * thread. Each helper then returns early when the activity is finishing or destroyed, so a
     * late event after the screen closes does not touch the dialog.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> showTransferStarted());
        }

        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            runOnUiThread(() -> showMd5Computing());
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            runOnUiThread(() -> showTransferSucceeded());
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception ex) {
            runOnUiThread(() -> showTransferFailed(ex));
        }

        @Override

        public void onProgressChanged(FileTransfer fileTransfer, long totalSizeToSend, int progress, double percentage, long speed, double remainingSeconds, long speedBytes) {
            // Only the integer progress reaches the dialog; size, speed and remaining time are
            // ignored.
            runOnUiThread(() -> updateProgress(progress));
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> logReceivedTransfer(fileTransfer));
        }

        private void logReceivedTransfer(FileTransfer fileTransfer) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            Log.e("fileReceive--->", fileTransfer.toString());
        }

        private void updateProgress(int progress) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setProgress(progress);
        }

        private void showTransferSucceeded() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Progress is set to 100 so the bar is full even if the last progress event was below
            // it.
            builder.setProgress(100);
            builder.setTitle("发送完成");
            builder.setButtonText("完成");
        }

        private void showMd5Computing() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        private void showTransferFailed(Exception ex) {
            // The error is logged before the lifecycle check, so it is recorded even after the
            // activity has closed.
            Log.e("fileTransfer--->", ex.toString());
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setTitle("发送失败");
            builder.setProgress(100);
        }

        private void showTransferStarted() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setTitle("正在发送");
            builder.setProgress(0);
            // The dialog is shown only here, so it first appears when the task reports its start.
            dialog.show();
        }
    };

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        initTabs();
        // Uses the application context to get the WifiManager.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //加载进度对话框
        builder = new ProgressDialog.Builder(mContext);
        // The dialog is created once and reused for every send.
        dialog = builder.create();
        builder.setOnClick(this);
    }

    @Override
    public void bindEvent() {
        // Routes clicks from the layout to onClickCallback, which only handles the back button.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // cancel(true) interrupts the sending thread of a started task. The network callback is
        // unregistered and the process unbound even when no task started.
        if (task != null && taskFuture != null) {
            // Cancelling with true interrupts the sender thread.
            taskFuture.cancel(true);
            task = null;
            taskFuture = null;
        }
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            // Passing null removes the process binding set in the Q+ onAvailable, so later traffic
            // follows the default network.
            cm.bindProcessToNetwork(null);
        }
    }

    private void startScan() {
        // Asks for storage and fine-location permissions; location permission is needed for Wi-Fi
        // scanning on recent Android versions.
        PermissionUtil.requestFromActivity(mContext, true, true, "", "当前功能需要使用部分权限,点击确定获取", true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
            @Override
            public void requestResult(boolean isSucceed) {
                if (isSucceed) {
                    // When Wi-Fi is off, the code only asks to turn it on; the scanner is not
                    // opened afterwards, so sendFile has to run again.
                    if (wifiManager.isWifiEnabled()) {
                        // filePath is normally set by sendFile; if it is empty, a toast prompts
                        // the user to pick a file instead.
                        if (!StringUtils.isEmpty(filePath)) {
                            wifiManager.startScan();
                            // The CaptureActivity result comes back through scanLauncher, which
                            // continues in connectWifi.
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
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
