package com.ixrotra.transfer16.ui.mime.transmit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.StorageUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.ixrotra.transfer16.databinding.FragmentAppListBinding;
import com.ixrotra.transfer16.entitys.AppInfo;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.AppAdm2Adapter;
import com.ixrotra.transfer16.utils.FileUtils;
import com.ixrotra.transfer16.utils.VTBStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows installed third-party apps in a two-column grid. The chosen app's APK path goes to the
 * hosting activity with type code 6.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding, BasePresenter> {

    private AppAdm2Adapter adapter;
    private Disposable loading;

    /**
     * Copies the file at inPath to outPath through a 10240-byte buffer. Returns outPath on
     * success and "" if any exception is thrown, so callers check for an empty result instead of
     * catching; then the streams are closed and the partial copy is deleted.
     */
    private String downLocalApk(String inPath, String outPath) {
        FileOutputStream out = null;
        InputStream is = null;
        try {
            out = new FileOutputStream(outPath);
            is = new FileInputStream(String.valueOf(inPath));
            BufferedOutputStream bos = new BufferedOutputStream(out);
            byte[] buf = new byte[10240];
            int read;
            // read returns -1 only at end of stream. Each pass writes only the bytes actually
            // read, so a short last chunk is not padded.
            while ((read = is.read(buf)) != -1) {
                bos.write(buf, 0, read);
            }
            // Flushing before close writes out any bytes still held in the BufferedOutputStream.
            bos.flush();
            is.close();
            bos.close();
            return outPath;
        } catch (Exception e) {
            e.printStackTrace();
            CloseUtils.closeIOQuietly(is, out);
            new File(outPath).delete();
            return "";
        }
    }

    /**
     * Builds one AppInfo per installed package. uid is a running index that counts every package,
     * including those filtered out below. For example, if package 1 is a system app and noSystem
     * is true, the kept entries have uids 0, 2, 3 and so on.
     */
    public static ArrayList<AppInfo> getAllAppInfo(Context context, boolean noSystem) {
        ArrayList<AppInfo> appBeans = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        int id = 0;
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            AppInfo bean = new AppInfo();
            bean.setUid(id++);
            bean.setIcon(VTBStringUtils.drawableToBitmap(info.applicationInfo.loadIcon(pm)));
            bean.setLabel(pm.getApplicationLabel(info.applicationInfo).toString());
            bean.setPackage_name(info.applicationInfo.packageName);
            bean.setClassname(info.applicationInfo.name);
            bean.setSourceDir(info.applicationInfo.sourceDir);
            // Size is measured on the APK at sourceDir and stored in the form later shown as the
            // selection size.
            bean.setSize(VTBStringUtils.getFileSize(FileUtils.getFileOrFolderSize(new File(info.applicationInfo.sourceDir))));
            //noSystem 为 true 时只包括第三方应用程序
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || !noSystem) {
                appBeans.add(bean);
            }
        }
        return appBeans;
    }

    /**
     * Returns a copy of the app's APK in the "dearxy" directory, named as package name plus
     * "v.apk". For example, com.example.app becomes com.example.appv.apk. An existing file with
     * that name is returned as is when it is as long as the installed APK and not older.
     */
    private String getAppFilePath(AppInfo info) {
        String filePath = StorageUtil.getDirPath(mContext, "dearxy", false) + "/" + info.getPackage_name() + "v" + ".apk";
        File copy = new File(filePath), installed = new File(info.getSourceDir());
        if (copy.exists() && copy.length() == installed.length() && copy.lastModified() >= installed.lastModified()) {
            return filePath;
        }
        String copyPath = downLocalApk(info.getSourceDir(), filePath);
        // On a failed copy the user sees a toast, and the empty string is still returned to the
        // caller.
        if (StringUtils.isEmpty(copyPath)) {
            ToastUtil.showToast("保存文件出现异常");
        }
        return copyPath;
    }

    /**
     * Package scanning and icon loading run on the io scheduler. The adapter is filled on the main
     * thread. The loading dialog is closed on both completion and error. The subscription is
     * disposed when the view goes.
     */
    private void getData() {
        showLoadingDialog();
        Observable.just(1).map(new Function<Integer, List<AppInfo>>() {
            @Override
            public List<AppInfo> apply(Integer integer) throws Throwable {
                return getAllAppInfo(mContext, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loading = d;
                    }

                    @Override
                    public void onNext(List<AppInfo> l) {
                        adapter.addAllAndClear(l);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    public static AppListFragment newInstance() {
        return new AppListFragment();
    }

    /**
     * The APK copy in getAppFilePath runs on the io scheduler, and the path goes to the host on the
     * main thread. Hosts other than SendFilesActivity and TransferFileActivity get nothing, nor
     * does a host that has gone meanwhile.
     */
    private void sendFile() {
        if (adapter.getSelectedData() != null) {
            AppInfo selected = adapter.getSelectedData();
            Observable.fromCallable(() -> getAppFilePath(selected)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
                // Type code 6 marks apps. The other lists pass 1 for pictures, 3 for audio and 5
                // for contacts.
                if (getActivity() instanceof SendFilesActivity) {
                    ((SendFilesActivity) getActivity()).sendFile(path, 6);
                } else if (getActivity() instanceof TransferFileActivity) {
                    ((TransferFileActivity) getActivity()).sendFile(path, 6);
                }
            });
        } else {
            ToastUtil.showToast("请选择文件");
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<AppInfo>() {
            @Override
            public void onButtonClick(View view, int position, AppInfo data) {
                // Only taps on the select icon update the summary. It always reports one file,
                // matching the single item getSelectedData returns.
                if (view.getId() == com.sqmzcu.iom.R.id.iv_select) {
                    binding.tvSelectTitle.setText("已选择1个文件");
                    binding.tvSelectSize.setText(data.getSize());
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.rv.addItemDecoration(new GridSpacesItemDecoration(2, SizeUtils.dp2px(12f), false));
        // The adapter starts with no data. getData is started only after it is set, because the
        // result is delivered into it.
        adapter = new AppAdm2Adapter(requireContext(), null, com.sqmzcu.iom.R.layout.item_app_02);
        binding.rv.setAdapter(adapter);
        getData();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == com.sqmzcu.iom.R.id.btn_send) {
            sendFile();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) loading.dispose();
        hideLoadingDialog();
    }

    @Override
    public int onSetLayoutId() {
        return com.sqmzcu.iom.R.layout.fragment_app_list;
    }
}
