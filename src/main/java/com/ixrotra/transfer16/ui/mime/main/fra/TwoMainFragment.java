/*
 * Lists the installed non-system apps in a two-column grid and lets the user export or share the
 * package file of each one. onResume calls showList, which runs getAllAppInfo on the io scheduler
 * and passes the result to the adapter on the main thread, with a loading dialog shown until the
 * stream ends. Tapping an item's more icon opens the popup menu. "export" copies the package file
 * in the background through downLocalApk and toasts the outcome, and "share" sends the source file
 * after a reward ad finishes. pop, listAda and adapter are created in initView and used by all the
 * later callbacks.
 */
package com.ixrotra.transfer16.ui.mime.main.fra;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sqmzcu.iom.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseClickListener;
import com.viterbi.common.popup.base.BasePopup;
import com.viterbi.common.utils.ShareUtil;
import com.viterbi.common.utils.StorageUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.ixrotra.transfer16.adapter.AppAdmAdapter;
import com.ixrotra.transfer16.databinding.FraMainTwoBinding;
import com.ixrotra.transfer16.entitys.AppInfo;
import com.ixrotra.transfer16.utils.FileUtils;
import com.ixrotra.transfer16.utils.VTBStringUtils;
import com.ixrotra.transfer16.utils.VTBTimeUtils;
import com.ixrotra.transfer16.popup.AppEditPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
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

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> implements BaseClickListener {

    private AppAdmAdapter adapter;
    /**
     * A single popup, created in initView and reused for the menu of every item.
     */
    private AppEditPopup pop;
    /**
     * Passed to the adapter when it is built, and refilled in place by showList. The popup
     * handlers index it by the clicked position.
     */
    private List<AppInfo> listAda;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void baseOnClick(View view, int position, Object bean) {
        // Only clicks on the item's more icon open the menu. Other views in the item do nothing
        // here.
        if (view.getId() == R.id.iv_more) {
            pop.showPopup(view, new BasePopup.OnSelectListener() {
                @Override
                public void onSelect(Object bean) {
                    // The popup reports its choice as an object, and its string form is matched
                    // against "export" and "share". Any other value is ignored.
                    String str = bean.toString();
                    if ("export".equals(str)) {
                        // listAda and position are read when the menu choice is made, not when the
                        // item was clicked. The copy runs on the io scheduler, the result is shown
                        // on the main thread.
                        String pkg = listAda.get(position).getPackage_name(), sourceDir = listAda.get(position).getSourceDir();
                        // downLocalApk catches its own exceptions and returns "" on failure. A
                        // failed export therefore reaches the empty-path branch below, not an
                        // error callback.
                        Observable.fromCallable(() -> downLocalApk(pkg, sourceDir)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(filePath -> {
                            if (!StringUtils.isEmpty(filePath)) {
                                ToastUtil.show("导出成功->" + filePath);
                            } else {
                                ToastUtil.show("导出失败,请重新操作");
                            }
                        });
                    } else if ("share".equals(str)) {
                        // The share runs inside the finish callback of the reward ad, so listAda
                        // is read only when the ad ends.
                        AdManager.getInstance().showRewardAd(getActivity(), new AdManager.OnAdFinishListener() {
                            @Override
                            public void onAdFinish() {
                                // Shares the package file path through the app's file provider
                                // authority.
                                ShareUtil.shareFile(mContext, "com.sqmzcu.iom.fileProvider", listAda.get(position).getSourceDir());
                            }
                        });
                    }
                }

            });

        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Builds the shared popup, list and adapter. The fragment is the adapter's click listener,
        // so item clicks come back to baseOnClick.
        pop = new AppEditPopup(mContext);
        listAda = new ArrayList<>();
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2,
                GridLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new AppAdmAdapter(mContext, listAda, R.layout.item_app, this);
        binding.recycler.setAdapter(adapter);
        // The banner ad is placed into the layout's container view.
        AdManager.getInstance().showBannerAd(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so apps installed or removed while the fragment was
        // hidden appear when it returns.
        showList();
        AdManager.getInstance().showSceneAd(getActivity(), com.viterbi.basecore.AdScene.PAGE_RESUME);
    }

    private void showList() {
        showLoadingDialog();
        // just(1) only triggers a single emission. Its value is ignored, and map does the package
        // scan on the io thread.
        Observable.just(1).map(new Function<Integer, List<AppInfo>>() {
            @Override
            public List<AppInfo> apply(Integer integer) throws Throwable {
                return getAllAppInfo(mContext, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<AppInfo> appInfos) {
                // Refills the shared list in place before the adapter gets it, so position lookups
                // in the popup handlers use this result.
                listAda.clear();
                listAda.addAll(appInfos);
                adapter.addAllAndClear(listAda);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the previous list stays as it was. onComplete does not follow
                // onError, so both paths must close the dialog.
                Log.e("-----error", e.getLocalizedMessage());
                hideLoadingDialog();
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取 应用 信息
     *
     * @param isFilterSys 是否过滤 系统 应用 ，是true 否 false
     */
    public static ArrayList<AppInfo> getAllAppInfo(Context context, boolean isFilterSys) {
        // Each package's icon, label, names, source path and size are read before the system check
        // decides whether the package is kept. When isFilterSys is false, every package is
        // returned.
        AppInfo appInfo;
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        PackageManager packageManager = context.getPackageManager();
        // 手机上所有已安装的程序
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // uid is a running index over all installed packages and is assigned before the system
        // filter, so filtered results can skip numbers, e.g. 0, 2, 5.
        int uid = 0;
        for (PackageInfo packInfo : packageInfos) {
            appInfo = new AppInfo();
            appInfo.setUid(uid++);
            // The icon drawable is turned into a Bitmap, which is what AppInfo stores.
            Bitmap icon = VTBStringUtils.drawableToBitmap(packInfo.applicationInfo.loadIcon(packageManager));
            appInfo.setIcon(icon);
            String label = packageManager.getApplicationLabel(packInfo.applicationInfo).toString();
            appInfo.setLabel(label);
            String package_name = packInfo.applicationInfo.packageName;
            appInfo.setPackage_name(package_name);
            String name = packInfo.applicationInfo.name;
            appInfo.setClassname(name);
            String sourceDir = packInfo.applicationInfo.sourceDir;
            appInfo.setSourceDir(sourceDir);
            // The size is measured on the file at sourceDir and stored as a formatted string, not
            // as a byte count.
            long size = FileUtils.getFileOrFolderSize(new File(packInfo.applicationInfo.sourceDir));
            appInfo.setSize(VTBStringUtils.getFileSize(size));
            if (isFilterSys) {
                // A package is kept only when the FLAG_SYSTEM bit is clear. If that bit is set,
                // the AND is nonzero and the package is skipped.
                if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(appInfo);
                }
            } else {
                apps.add(appInfo);
            }
        }
        // Keeps the order in which getInstalledPackages returned the packages.
        return apps;
    }

    /**
     * Copies the package file at path into the "dearxy" storage directory, named as package name
     * plus timestamp plus ".apk". Returns the new path, or "" if any step throws; then the streams
     * are closed and the partial copy is deleted.
     */
    private String downLocalApk(String pkg, String path) {
        // Starts as "", so any exception leaves the empty-string result that callers treat as
        // failure.
        String exportPath = "";
        // Stays null until the target path is built, so the catch deletes a file only after a path
        // exists.
        String tempName = null;
        FileOutputStream fileOut = null;
        InputStream in = null;
        try {
            String pathRoot = StorageUtil.getDirPath(mContext, "dearxy", false);
            // The name has no separator between package and timestamp. For example, package a.b
            // with timestamp T gives <dir>/a.bT.apk.
            tempName = pathRoot + "/" + pkg + VTBTimeUtils.currentDateParserLong() + ".apk";
            fileOut = new FileOutputStream(tempName);
            in = new FileInputStream(path + "");
            BufferedOutputStream out = new BufferedOutputStream(fileOut);
            // 10 KB buffer. read returns -1 at end of stream, and each write copies only the len
            // bytes actually read.
            byte[] buf = new byte[1024 * 10];
            int len = -1;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // exportPath is set only after flush and both closes succeed, so a copy that stops
            // midway is reported as a failure.
            out.flush();
            in.close();
            out.close();
            exportPath = tempName;
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the input stream and the raw file stream. out wraps fileOut, so closing
            // fileOut releases the target file.
            CloseUtils.closeIOQuietly(in, fileOut);
            // Removes the partly written copy.
            if (tempName != null) new File(tempName).delete();
        }
        return exportPath;
    }
}
