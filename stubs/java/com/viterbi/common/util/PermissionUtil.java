// Stand-in for the maker's base library (com.viterbi.common), written from its callers.
package com.viterbi.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionUtil {
    private static final AtomicInteger nextKey = new AtomicInteger();

    public interface OnPermissionResult {
        void requestResult(boolean state);
    }

    /**
     * Already granted: true at once. Otherwise shows the message; 确定 asks the system and
     * calls back true only if all are granted, 取消 calls back false.
     */
    public static void requestFromActivity(Activity activity, boolean showTip, boolean showSetting, String title, String message,
                                           boolean must, Map<String, String> prompts, OnPermissionResult result, String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            result.requestResult(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (d, w) -> request((ComponentActivity) activity, result, permissions))
                .setNegativeButton("取消", (d, w) -> result.requestResult(false))
                .show();
    }

    public static void requestFromFragment(Fragment fragment, boolean showTip, boolean showSetting, String title, String message,
                                           boolean must, Map<String, String> prompts, OnPermissionResult result, String... permissions) {
        requestFromActivity(fragment.requireActivity(), showTip, showSetting, title, message, must, prompts, result, permissions);
    }

    private static void request(ComponentActivity activity, OnPermissionResult result, String[] permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("PermissionUtil" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                    launcher[0].unregister();
                    result.requestResult(!map.isEmpty() && !map.containsValue(false));
                });
        launcher[0].launch(permissions);
    }
}
